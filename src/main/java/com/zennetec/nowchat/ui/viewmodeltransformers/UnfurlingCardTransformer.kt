/*
 * Turns a conversation item carrying an unfurling card into at most one HTML card view model,
 * reading the card body from the item's richControl data. The body comes from androidValue when
 * present and otherwise from value. If neither lookup yields a string, the returned list is empty
 * and nothing is rendered for the item.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.OutputHtmlCardViewModel
import com.zennetec.nowchat.utilities.dig
import javax.inject.Inject

/**
 * Transforms an UnfurlingCardOutput [ConversationItem] into a list of [InlineViewModel].
 */
internal class UnfurlingCardTransformer @Inject constructor() : ItemTransformer {
    override fun transformToViewModels(conversationItem: ConversationItem): List<InlineViewModel> {
        val output: MutableList<InlineViewModel> = mutableListOf()

        // check for a message in richControl.androidValue
        var messageString =
            conversationItem.data?.dig<String>("richControl", "androidValue")

        // if there isn't one, try richControl.value
        if (messageString == null) {
            messageString = conversationItem.data?.dig<String>("richControl", "value")
        }

        // The message id comes from richControl.originalMessageId rather than from the item
        // itself. The same value is passed on as originalMessageId to the card.
        val id = InlineViewModel.Id(
            messageId = conversationItem.data?.dig<String>("richControl", "originalMessageId"),
            "unfurlingcardoutput"
        )
        messageString?.let { message ->
            output.add(
                OutputHtmlCardViewModel(
                    id,
                    conversationItem.name,
                    conversationItem.avatarUrl,
                    message,
                    originalMessageId = id.messageId
                )
            )
        }

        return output
    }
}
