/*
 * Produces one streaming response view model per item, with no sender or avatar. Its string
 * representation is the processing message from the session context's latency response, and it is
 * handed the repo's message flow.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.repo.StreamingMessageRepo
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.StreamingResponseViewModel
import javax.inject.Inject

@NowChatScope
class StreamingResponseTransformer @Inject constructor(
    private val streamingMessageRepo: StreamingMessageRepo,
    private val sessionContextDao: SessionContextDao
) : ItemTransformer {

    override fun transformToViewModels(conversationItem: ConversationItem): List<InlineViewModel> {
        val viewModels = mutableListOf<InlineViewModel>()
        // The session context is read on each call; with no latency response the string
        // representation is null.
        val latencyResponse = sessionContextDao.get().latencyResponse
        val message: String? = latencyResponse?.processingMessage
        viewModels.add(
            StreamingResponseViewModel(
                id = InlineViewModel.Id(conversationItem.messageId),
                senderName = null,
                avatarPath = null,
                stringRepresentation = message,
                streamingMessageFlow = streamingMessageRepo.messageFlow
            )
        )
        return viewModels
    }
}
