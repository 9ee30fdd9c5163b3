/*
 * Inline item aligned to the start that carries synthesized citations, uses its
 * stringRepresentation as the accessibility string and is rendered by NBAInlineControl.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.synthesized.NBAInlineControl
import com.zennetec.nowchat.ui.viewmodeltransformers.SynthesizedCitation
import kotlin.reflect.KClass

class NBAViewModel(
    id: Id,
    senderName: String?,
    avatarPath: String?,
    val citations: List<SynthesizedCitation>,
    override val stringRepresentation: String?
) : InlineViewModel(id, Alignment.START, senderName, avatarPath, accessibilityString = stringRepresentation) {

    /**
     * Overrides the base value with true, asking for the avatar to be shown for this item.
     */
    override val overrideIsAvatarVisible: Boolean = true

    override val controlClass: KClass<out InlineControl>
        get() = NBAInlineControl::class

    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean {
        return otherItem is SynthesizedResponseViewModel && otherItem.id == this.id &&
            otherItem.citations == this.citations
    }
}
