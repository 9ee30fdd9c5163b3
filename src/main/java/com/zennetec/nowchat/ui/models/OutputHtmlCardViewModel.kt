package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.html.OutputHtmlInlineCardControl
import org.jsoup.Jsoup
import kotlin.reflect.KClass

/**
 * HTML card shown at the start alignment with no accessibility string; width and height default to
 * zero and may be null.
 */
internal class OutputHtmlCardViewModel(
    id: Id,
    senderName: String?,
    avatarPath: String?,
    val content: String,
    val isUrl: Boolean = false,
    /** Shown outside the conversation's inline flow (a non-inline style), so it may be skipped. */
    val skippable: Boolean = false,
    val width: Int? = 0,
    val height: Int? = 0,
    val originalMessageId: String? = null
) : InlineViewModel(
    id,
    Alignment.START,
    senderName,
    avatarPath,
    accessibilityString = null
) {
    /**
     * Plain text of the HTML for non-URL content; a URL has no text to extract, so it yields null.
     */
    override val stringRepresentation: String?
        get() = if (!isUrl) {
            // Convert the HTML content to text and clean up whitespace
            Jsoup.parse(content).wholeText().cleanWhitespace()
        } else {
            // URL content is loaded by the control, so there is no local text to represent.
            null
        }

    override val controlClass: KClass<out InlineControl>
        get() = OutputHtmlInlineCardControl::class

    /** Trims every line and drops the empty ones. */
    private fun String.cleanWhitespace(): String =
        split("\n")
            .mapNotNull { it.trim().takeIf(String::isNotEmpty) }
            .joinToString(separator = "\n")

    /**
     * Differences in originalMessageId alone do not count as a visual change, so no redraw follows
     * from them.
     */
    override fun hasSameVisualRepresentation(
        otherItem: InlineViewModel
    ): Boolean =
        otherItem is OutputHtmlCardViewModel &&
                otherItem.content == content &&
                otherItem.isUrl == isUrl &&
                otherItem.width == width &&
                otherItem.height == height &&
                otherItem.isSelected == isSelected
}
