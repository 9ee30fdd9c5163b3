/*
 * Carries a titled table of string rows, with optional column names, for TableOutputControl.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.TableOutputControl
import kotlin.reflect.KClass

/**
 * View model for a table renderer.
 */
internal class TableOutputViewModel(
    id: InlineViewModel.Id,
    senderName: String?,
    alignment: Alignment,
    accessibilityString: String,
    avatarPath: String?,
    val title: String,
    val columnNames: List<String>?,
    val rows: List<List<String>>,
) : InlineViewModel(
    id = id,
    senderName = senderName,
    alignment = alignment,
    accessibilityString = accessibilityString,
    avatarPath = avatarPath,
) {

    override val controlClass: KClass<out InlineControl>
        get() = TableOutputControl::class

    /**
     * Null and empty column names both give false; listOf("a") gives true.
     */
    fun hasColumnNames(): Boolean {
        return columnNames?.isNotEmpty() ?: false
    }

    /**
     * Mutable state kept outside the constructor, so it can change while the table data stays
     * fixed.
     */
    var dialogIsShowing = false

    /**
     * Defers entirely to equals for this object.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean {
        return this == otherItem
    }
}
