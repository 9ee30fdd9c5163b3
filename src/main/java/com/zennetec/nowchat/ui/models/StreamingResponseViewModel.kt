/*
 * A synthesized response whose text arrives through streamingMessageFlow; it starts with empty
 * content, no citations and default search data.
 */
package com.zennetec.nowchat.ui.models

import kotlinx.coroutines.flow.StateFlow

/**
 * This is directly a [SynthesizedResponseViewModel] when it comes to what it controls.
 */
internal class StreamingResponseViewModel(
    id: InlineViewModel.Id,
    senderName: String?,
    avatarPath: String?,
    stringRepresentation: String?,
    val streamingMessageFlow: StateFlow<String>? = null,
) : SynthesizedResponseViewModel(
    id,
    senderName = senderName,
    avatarPath = avatarPath,
    content = listOf(),
    citations = listOf(),
    searchData = SynthesizedResponseSearchData(),
    stringRepresentation = stringRepresentation,
) {

    /**
     * Only this final class can set it and it never does, so the avatar override stays false.
     */
    override var overrideIsAvatarVisible: Boolean = false
        private set

    /**
     * Compares the flow objects themselves, not the text they currently hold.
     */
    override fun hasSameVisualRepresentation(otherItem: InlineViewModel): Boolean {
        return otherItem is StreamingResponseViewModel &&
            otherItem.senderName == senderName &&
            otherItem.avatarPath == avatarPath &&
            otherItem.streamingMessageFlow == streamingMessageFlow
    }
}
