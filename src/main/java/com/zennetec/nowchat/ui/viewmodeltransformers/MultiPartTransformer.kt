/*
 * Presents a multi-part conversation item by handing its embedded item to the transformer
 * registered for that item's message type. The collapsed state shows only that embedded output.
 * The expanded state adds a "more" button while the item awaits a user response. The skipped state
 * shows a client-side skip message when response data exists.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.utilities.dig
import com.zennetec.nowchat.R
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.ResponseDeliveredStatus
import com.zennetec.nowchat.ui.models.ClientMessageViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.MoreMultipartViewModel
import java.io.IOException
import javax.inject.Inject
import javax.inject.Provider

class MultiPartTransformer @Inject constructor(
    private val transformers: Provider<Map<MessageType, ItemTransformer>>,
    private val resources: Resources
) : InputItemTransformer(resources) {

    /**
     * Resolved once at construction, so every skipped item reuses the same string.
     */
    private val skipThisQuestionMessage = resources.getString(R.string.skip_this_question)

    @Throws(IOException::class)
    fun getEmbedded(conversationItem: ConversationItem): List<InlineViewModel> {
        val viewModels = mutableListOf<InlineViewModel>()
        // fromEmbeddedItem may yield null; then the result is empty, as it also is when no
        // transformer is registered for the embedded type.
        val embeddedItem = ConversationItem.fromEmbeddedItem(conversationItem)

        if (embeddedItem != null) {
            // The map is fetched from the Provider on every call, not at construction.
            val transformer = transformers.get()[embeddedItem.type]
            viewModels += transformer?.transformToViewModels(embeddedItem) ?: listOf()
        }

        return viewModels
    }

    @Throws(IOException::class)
    override fun transformCollapsed(conversationItem: ConversationItem, label: String?, response: String?, syncStatus: ViewModelPresentationState.Collapsed.SyncStatus): List<InlineViewModel> {
        // The label, response and sync status are not used; a collapsed item looks the same as its
        // embedded content.
        return getEmbedded(conversationItem)
    }

    @Throws(IOException::class)
    override fun transformExpanded(conversationItem: ConversationItem, label: String?): List<InlineViewModel> {
        val viewModels = mutableListOf<InlineViewModel>()

        viewModels.addAll(getEmbedded(conversationItem))

        // The button comes after the embedded view models and only while a response is awaited;
        // its id carries the "more" suffix so it differs from the message's own id, and its text
        // falls back to the default label string when the metadata has none.
        if (conversationItem.responseDeliveredStatus == ResponseDeliveredStatus.AWAITING_USER_RESPONSE) {
            viewModels.add(
                MoreMultipartViewModel(
                    id = InlineViewModel.Id(conversationItem.messageId, "more"),
                    senderName = conversationItem.name,
                    text = conversationItem.data?.dig<String>("richControl", "uiMetadata", "navigationBtnLabel") ?: resources.getString(R.string.default_multipart_button_label)
                )
            )
        }

        return viewModels
    }

    override fun transformSkipped(conversationItem: ConversationItem, label: String?, syncStatus: ViewModelPresentationState.Collapsed.SyncStatus): List<InlineViewModel> {
        val viewModels = mutableListOf<InlineViewModel>()

        // Without response data nothing is shown for the skipped item.
        if (conversationItem.responseData != null) {
            // Skipped item
            viewModels.add(
                ClientMessageViewModel(
                    id = InlineViewModel.Id(conversationItem.messageId),
                    message = skipThisQuestionMessage,
                    syncStatus = syncStatus
                )
            )
        }

        return viewModels
    }
}
