/*
 * Turns a conversation item into a list holding at most one system action message view model,
 * whose text is read from the item's data at actionMessage, then message, and whose id is the
 * item's messageId.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.utilities.dig
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.SystemActionMessageViewModel
import javax.inject.Inject

class SystemActionMessageTransformer @Inject constructor(val resources: Resources) : ItemTransformer {
    override fun transformToViewModels(conversationItem: ConversationItem): List<InlineViewModel> {
        return buildList {
            // When dig returns null for that path, nothing is added and the returned list is
            // empty.
            dig<String>(
                conversationItem.data,
                *arrayOf("actionMessage", "message"),
            )?.let { message ->
                this.add(SystemActionMessageViewModel(id = InlineViewModel.Id(conversationItem.messageId), message = message))
            }
        }
    }
}
