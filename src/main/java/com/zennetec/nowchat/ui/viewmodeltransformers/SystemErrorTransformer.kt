/*
 * Builds one error-subtype server message view model for a conversation item, taking its id,
 * sender name and avatar from the item itself. The message text is picked from the item's data
 * under richControl, then uiMetadata, then error, trying handler and instruction first, then
 * message, and finally the localized system_error string resource.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.R
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.utilities.dig
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.ServerMessageViewModel
import javax.inject.Inject

class SystemErrorTransformer @Inject constructor(val resources: Resources) : ItemTransformer {
    override fun transformToViewModels(conversationItem: ConversationItem): List<InlineViewModel> {
        // Each dig that yields null falls through the elvis chain; e.g. data with only
        // error.message set shows that message, and data with neither path shows
        // R.string.system_error.
        val message: String = dig(
            conversationItem.data,
            "richControl",
            "uiMetadata",
            *arrayOf("error", "handler", "instruction"),
        ) ?: dig(
            conversationItem.data,
            "richControl",
            "uiMetadata",
            *arrayOf("error", "message"),
        ) ?: resources.getString(R.string.system_error)
        // The list holds exactly one entry, whatever the data holds.
        return buildList {
            add(
                ServerMessageViewModel(
                    id = InlineViewModel.Id(conversationItem.messageId),
                    message = message,
                    senderName = conversationItem.name,
                    avatarPath = conversationItem.avatarUrl,
                    subtype = ServerMessageViewModel.Subtype.ERROR,
                ),
            )
        }
    }
}
