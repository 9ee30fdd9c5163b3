/*
 * Turns a conversation item that carries a list of links into inline view models. A server message
 * with the header markdown comes first. When the item's data holds a link list, a multi-link view
 * model follows that repeats the header and carries one MultiLinkItem per entry. Both take the
 * same id built from the message id.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.Alignment
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.MultiLinkItem
import com.zennetec.nowchat.ui.models.MultiLinkViewModel
import com.zennetec.nowchat.ui.models.ServerMessageViewModel
import com.zennetec.nowchat.utilities.dig
import javax.inject.Inject

class MultiLinkTransformer @Inject constructor() : ItemTransformer {
    override fun transformToViewModels(conversationItem: ConversationItem): List<InlineViewModel> {
        val viewModels = mutableListOf<InlineViewModel>()
        // A missing header becomes an empty string, so the server message below is added for every
        // item.
        val markdown = conversationItem.data?.dig<String>("richControl", "uiMetadata", "header") ?: ""
        viewModels.add(
            ServerMessageViewModel(
                id = InlineViewModel.Id(conversationItem.messageId),
                message = markdown,
                senderName = conversationItem.name,
                avatarPath = conversationItem.avatarUrl
            )
        )

        val items = mutableListOf<MultiLinkItem>()
        conversationItem.data
            ?.dig<List<Map<String, String>>>("richControl", "value")
            ?.forEach {
                items.add(
                    MultiLinkItem(
                        context = it["context"] ?: "",
                        action = it["action"] ?: "",
                        description = it["description"] ?: "",
                        label = it["label"] ?: ""
                    )
                )
            }?.let {
                // forEach returns Unit, so this runs whenever dig found the list, even an empty
                // one, and then adds a multi-link view model with no items; with no list only the
                // server message is returned.
                viewModels.add(
                    MultiLinkViewModel(
                        id = InlineViewModel.Id(conversationItem.messageId),
                        alignment = Alignment.START,
                        avatarPath = conversationItem.avatarUrl,
                        senderName = conversationItem.name,
                        message = markdown,
                        multiLinkItems = items
                    )
                )
            }

        return viewModels
    }
}
