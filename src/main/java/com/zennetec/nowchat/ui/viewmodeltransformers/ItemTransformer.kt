/*
 * Defines the one conversion each transformer offers: an item to a list of inline view models,
 * possibly empty.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.InlineViewModel
import java.io.IOException

interface ItemTransformer {
    @Throws(IOException::class)
    fun transformToViewModels(conversationItem: ConversationItem): List<InlineViewModel>
}
