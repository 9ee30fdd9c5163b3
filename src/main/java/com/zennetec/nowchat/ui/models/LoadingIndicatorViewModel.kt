/*
 * Models a loading placeholder keyed by a message id and the fixed OTHER_ID, with accessibility
 * text taken from a string resource rather than a literal, drawn by LoadingIndicatorControl.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.controls.LoadingIndicatorControl
import com.zennetec.nowchat.ui.controls.inline.InlineControl
import kotlin.reflect.KClass

class LoadingIndicatorViewModel(
    messageId: String
) :
    InlineViewModel(
        Id(
            messageId,
            OTHER_ID
        ),
        accessibilityString = null,
        accessibilityStringRes = R.string.loading_content_description
    ) {
    companion object {
        const val OTHER_ID = "loading_other_id"
    }

    override val controlClass: KClass<out InlineControl>
        get() = LoadingIndicatorControl::class

    /**
     * Never equal to any item, itself included.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean = false
}
