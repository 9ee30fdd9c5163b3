/*
 * Builds a fallback for rich controls handled nowhere else: a list of exactly one server-message
 * view model whose text names the control's uiType and value. The literal "(null)" stands in for
 * either one when it is missing. The id uses the item's own messageId tagged "unknown".
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.utilities.dig
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.ServerMessageViewModel

internal class UnknownRichControlTransformer : ItemTransformer {
    override fun transformToViewModels(conversationItem: ConversationItem): List<InlineViewModel> {
        val uiType = conversationItem.data?.dig<String>("richControl", "uiType") ?: "(null)"
        val value = conversationItem.data?.dig<String>("richControl", "value") ?: "(null)"

        return listOf(
            ServerMessageViewModel(
                InlineViewModel.Id(conversationItem.messageId, "unknown"),
                "Unsupported control of type $uiType with value $value",
                conversationItem.name,
                conversationItem.avatarUrl
            )
        )
    }
}
