/*
 * Turns an item whose richControl value holds an action into a single link view model, or returns
 * an empty list when no action is present. The action serves both as the link target and as the
 * fallback button text. Direction decides alignment and message: inbound items show a
 * file-uploaded string aligned END, and all others show the uiMetadata header aligned START.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.utilities.dig
import com.zennetec.nowchat.R
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.Alignment
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.LinkViewModel
import javax.inject.Inject

class LinkTransformer @Inject constructor(
    private val resources: Resources
) : ItemTransformer {
    override fun transformToViewModels(conversationItem: ConversationItem): List<InlineViewModel> {
        val resultList = mutableListOf<InlineViewModel>()

        conversationItem.data?.dig<String>("richControl", "value", "action")?.let {
            val buttonText = conversationItem.data?.dig<String>("richControl", "uiMetadata", "label") ?: it
            // Live agent items always count as agent messages; otherwise the isAgent flag must be
            // exactly true, so a missing flag gives false.
            val isSent = if (conversationItem.isLiveAgentItem) {
                true
            } else {
                conversationItem.data?.dig<Boolean>("isAgent") == true
            }

            val (alignment, content) = when (conversationItem.data?.dig<String>("direction")) {
                "inbound" -> Alignment.END to resources.getString(R.string.file_uploaded)
                else -> Alignment.START to (conversationItem.data?.dig<String>(
                    "richControl",
                    "uiMetadata",
                    "header"
                ) ?: "")
            }

            // Produce Link config view model
            resultList.add(
                LinkViewModel(
                    id = InlineViewModel.Id(conversationItem.messageId),
                    alignment = alignment,
                    avatarPath = conversationItem.avatarUrl,
                    message = content,
                    link = it,
                    label = buttonText,
                    senderName = conversationItem.name,
                    isLiveAgentMessage = isSent
                )
            )
        }
        return resultList
    }
}
