/*
 * Builds a single image view model from the richControl value, treated as the image URL, or
 * returns an empty list when that value is absent. Alignment follows the message direction, and
 * the accessibility text comes from a string resource.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.utilities.dig
import com.zennetec.nowchat.R
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.Alignment
import com.zennetec.nowchat.ui.models.ImageOutputViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import javax.inject.Inject

class ImageOutputTransformer @Inject constructor(
    val resources: Resources
) : ItemTransformer {
    override fun transformToViewModels(conversationItem: ConversationItem): List<InlineViewModel> {
        val resultList = mutableListOf<InlineViewModel>()

        // Only the direction "inbound" aligns to END; missing data or any other direction aligns
        // to START.
        val alignment = if (conversationItem.data?.dig<String>("direction") == "inbound") Alignment.END else Alignment.START

        // The richControl map is fetched first and its "value" key read from it, so the URL must
        // be a string directly under richControl.
        conversationItem.data?.dig<Map<String, Any?>>("richControl")?.dig<String>("value")?.let {
            // Produce image view model
            resultList.add(
                ImageOutputViewModel(
                    id = InlineViewModel.Id(conversationItem.messageId),
                    alignment = alignment,
                    avatarPath = conversationItem.avatarUrl,
                    imageUrl = it,
                    senderName = conversationItem.name,
                    accessibilityString = resources.getString(R.string.image_content_description)
                )
            )
        }

        return resultList
    }
}
