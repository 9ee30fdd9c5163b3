/*
 * Picks the typing-indicator view model that follows the last shown item. The indicator is keyed
 * by that item's message id and carries any processing message from the latency response.
 */
package com.zennetec.nowchat.ui

import com.zennetec.nowchat.network.LatencyResponse
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.LlmTypingIndicatorViewModel
import com.zennetec.nowchat.ui.models.TypingIndicatorViewModel
import javax.inject.Inject
import javax.inject.Provider

class TypingIndicatorProvider @Inject constructor(private val isLlmProvider: Provider<Boolean>) {

    fun getTypingIndicator(
        lastViewModel: InlineViewModel,
        lastVisibleConversationItem: ConversationItem?,
        latencyResponse: LatencyResponse?,
        viewModelTransformer: ViewModelTransformer
    ): InlineViewModel {

        // The provider is read on every call, so the kind of indicator can differ between calls.
        // The non-LLM indicator also carries the avatar URL and, when a visible item exists, an
        // avatar path from the transformer.
        return if (isLlmProvider.get()) {

            LlmTypingIndicatorViewModel(
                lastViewModel.id.messageId,
                latencyResponse?.processingMessage
            )

        } else {

            TypingIndicatorViewModel(
                lastViewModel.id.messageId,
                lastVisibleConversationItem?.avatarUrl, latencyResponse?.processingMessage
            )
                .apply {
                    lastVisibleConversationItem?.let {
                        avatarPath = viewModelTransformer.getAvatarPath(it)
                    }
                }
        }
    }
}
