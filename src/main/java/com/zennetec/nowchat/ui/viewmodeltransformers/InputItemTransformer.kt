/*
 * Renders input controls through a template method: the final transformToViewModels picks a
 * presentation state from the item's delivery status and hands off to one of three abstract hooks
 * that subclasses implement. Awaiting a response gives the expanded form, plus a skip button for
 * optional controls other than boolean and list pickers. Every other status gives a collapsed
 * form, which is either skipped or answered. The label from uiMetadata is read once and passed to
 * each hook.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.R
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.ResponseDeliveredStatus
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.SkipQuestionButtonViewModel
import com.zennetec.nowchat.ui.viewmodeltransformers.ViewModelPresentationState.Collapsed
import com.zennetec.nowchat.ui.viewmodeltransformers.ViewModelPresentationState.Expanded
import com.zennetec.nowchat.utilities.dig
import java.io.IOException

abstract class InputItemTransformer(
    resources: Resources
) : ItemTransformer {
    /**
     * Resolved once at construction, so every skip button reuses the same text.
     */
    private val skipThisQuestionMessage =
        resources.getString(R.string.skip_this_question)

    @Throws(IOException::class)
    abstract fun transformExpanded(
        conversationItem: ConversationItem,
        label: String?
    ): List<InlineViewModel>

    @Throws(IOException::class)
    abstract fun transformCollapsed(
        conversationItem: ConversationItem,
        label: String?,
        response: String?,
        syncStatus: Collapsed.SyncStatus
    ): List<InlineViewModel>

    abstract fun transformSkipped(
        conversationItem: ConversationItem,
        label: String?,
        syncStatus: Collapsed.SyncStatus
    ): List<InlineViewModel>

    @Throws(IOException::class)
    final override fun transformToViewModels(conversationItem: ConversationItem): List<InlineViewModel> {
        val label = conversationItem.data?.dig<String>("richControl", "uiMetadata", "label")
        val itemState = getItemState(conversationItem)

        return if (itemState is Collapsed) {
            // The skipped check runs only for collapsed items, so an expanded item is never
            // rendered as skipped here.
            if (TransformerUtils.isSkipped(conversationItem)) {
                transformSkipped(conversationItem, label, itemState.syncStatus)
            } else {
                // The stored responseData is passed as the response and may be null.
                val viewModels = transformCollapsed(
                    conversationItem,
                    label,
                    conversationItem.responseData,
                    itemState.syncStatus
                )
                viewModels
            }
        } else {
            // Gather the transformed expanded view models
            val viewModels = mutableListOf<InlineViewModel>()

            viewModels.addAll(
                transformExpanded(
                    conversationItem,
                    label
                )
            )

            val isRequired = TransformerUtils.isRequired(conversationItem)

            // Boolean and list-picker controls never get a skip button, even when they are not
            // required.
            val isBooleanOrListPicker = conversationItem.type == MessageType.BOOLEAN_CONTROL_MESSAGE
                    || conversationItem.type == MessageType.LIST_PICKER_CONTROL_MESSAGE

            // If this message is skippable, add a skip button view model
            if (!isRequired && !isBooleanOrListPicker) {
                viewModels.add(
                    SkipQuestionButtonViewModel(
                        id = InlineViewModel.Id(conversationItem.messageId),
                        senderName = conversationItem.name,
                        skipQuestionButtonText = skipThisQuestionMessage
                    )
                )
            }
            viewModels
        }
    }

    companion object {
        /**
         * The when covers every status. PENDING and FAILED map to matching sync statuses, while
         * DELIVERED_OR_NA and UNANSWERED_PAST_ITEM both collapse as COMPLETE. Because it sits in
         * the companion, it can be called without an instance.
         */
        fun getItemState(conversationItem: ConversationItem): ViewModelPresentationState {
            return when (conversationItem.responseDeliveredStatus) {
                ResponseDeliveredStatus.AWAITING_USER_RESPONSE -> Expanded()
                ResponseDeliveredStatus.PENDING -> Collapsed(Collapsed.SyncStatus.PENDING)
                ResponseDeliveredStatus.DELIVERED_OR_NA,
                ResponseDeliveredStatus.UNANSWERED_PAST_ITEM -> Collapsed(Collapsed.SyncStatus.COMPLETE)
                ResponseDeliveredStatus.FAILED -> Collapsed(Collapsed.SyncStatus.FAILED)
            }
        }
    }
}
