/*
 * Converts a text conversation item into a chat bubble. It first offers the item to
 * SynthesizedResponseTransformer, telling it whether the previous item has response data, and uses
 * that result when it is non-empty. Otherwise it reads the rich control value as text. It then
 * builds a client bubble for inbound items or a server bubble for the rest.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.utilities.dig
import com.zennetec.nowchat.repo.ChatRepo
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.ClientMessageViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.ServerMessageViewModel
import com.squareup.moshi.Moshi
import javax.inject.Inject
import javax.inject.Provider

internal class OutputTextTransformer @Inject constructor(
    private val synthesizedResponseTransformer: SynthesizedResponseTransformer,
    private val moshi: Moshi,
    private val chatRepo: ChatRepo,
    private val nassEnabledProvider: Provider<Boolean>
) : ItemTransformer {
    private fun processMessage(conversationItem: ConversationItem, viewModels: MutableList<InlineViewModel>) {
        // Looks up the single item before this message; when there is none, the item is not
        // treated as a collaborative interaction.
        val previousItem = chatRepo.getBeforeMessageId(conversationItem.messageId, 1).firstOrNull()
        val isCollabInteractionWithAgent = previousItem?.responseData != null
        val synthesizedViewModels = synthesizedResponseTransformer.transformSynthesizedResponse(conversationItem, collabPresentation = null, isCollabInteraction = isCollabInteractionWithAgent)

        if (synthesizedViewModels.isNotEmpty()) {
            viewModels.addAll(synthesizedViewModels)
        } else {
            var text: String?
            val richControl = conversationItem.data?.dig<Map<String, Any?>>("richControl")
            val direction = conversationItem.data?.dig<String>("direction")

            // The flag is read from the Provider on each message; when it is off, or the payload
            // is missing or fails to parse, no animation is attached.
            val animatedMessage = if (nassEnabledProvider.get()) {
                richControl?.dig<String>("uiMetadata", "animationPayloadAsString")?.let {
                    try {
                        // Any exception, not only IO errors, is logged and yields null.
                        moshi.adapter(AnimatedMessage::class.java).fromJson(it)
                    } catch (e: Exception) {
                        NowChatLog.e("Unable to parse animated message response", e)
                        null
                    }
                }
            } else {
                null
            }

            text = richControl?.dig<String>("value")

            // Only the exact string "inbound" gives a client bubble, marked COMPLETE and without
            // animation; a missing direction falls through to the server bubble.
            if (direction == "inbound") {
                viewModels.add(
                    ClientMessageViewModel(
                        id = InlineViewModel.Id(conversationItem.messageId),
                        message = text ?: "",
                        syncStatus = ViewModelPresentationState.Collapsed.SyncStatus.COMPLETE
                    )
                )
            } else {
                // Live agent items get the AGENT subtype and others REGULAR; a missing value shows
                // as empty text.
                viewModels.add(
                    ServerMessageViewModel(
                        id = InlineViewModel.Id(conversationItem.messageId),
                        message = text ?: "",
                        senderName = conversationItem.name,
                        avatarPath = conversationItem.avatarUrl,
                        animatedMessage = animatedMessage,
                        subtype = if (conversationItem.isLiveAgentItem) ServerMessageViewModel.Subtype.AGENT else ServerMessageViewModel.Subtype.REGULAR
                    )
                )
            }
        }
    }

    override fun transformToViewModels(conversationItem: ConversationItem): List<InlineViewModel> {
        return mutableListOf<InlineViewModel>().apply {
            processMessage(conversationItem, this)
        }
    }
}
