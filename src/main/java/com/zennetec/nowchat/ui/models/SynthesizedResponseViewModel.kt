/*
 * Holds a synthesized response's content components and citations for
 * SynthesizedResponseInlineControl, and answers the SearchData properties by forwarding them to
 * searchData through Kotlin class delegation.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.controls.inline.InlineControl
import com.zennetec.nowchat.ui.controls.inline.synthesized.SynthesizedResponseInlineControl
import com.zennetec.nowchat.ui.viewmodeltransformers.SynthesizedCitation
import com.zennetec.nowchat.ui.viewmodeltransformers.SynthesizedResponseUiComponent
import kotlin.reflect.KClass

/**
 * Generic synthesized response view model. Search related values are taken from [searchData].
 */
internal open class SynthesizedResponseViewModel(
    id: InlineViewModel.Id,
    senderName: String?,
    avatarPath: String?,
    val content: List<SynthesizedResponseUiComponent>,
    val citations: List<SynthesizedCitation>,
    val searchData: SynthesizedResponseSearchData,
    override val stringRepresentation: String?,
    val nassStyling: Boolean = false,
) : InlineViewModel(
    id = id,
    alignment = Alignment.NONE,
    senderName = senderName,
    avatarPath = avatarPath,
    accessibilityString = null,
), SearchData by searchData {

    override val controlClass: KClass<out InlineControl>
        get() = SynthesizedResponseInlineControl::class

    /**
     * The type check also accepts StreamingResponseViewModel instances. Sender name, avatar and
     * searchData are left out, so a change to them alone doesn't count as a visual change; id,
     * content, citations and nassStyling must all match.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean {
        return otherItem is SynthesizedResponseViewModel &&
            otherItem.id == id &&
            otherItem.content == content &&
            otherItem.citations == citations &&
            otherItem.nassStyling == nassStyling
    }
}
