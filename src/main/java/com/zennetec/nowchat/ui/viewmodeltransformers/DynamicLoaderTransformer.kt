/*
 * Turns a dynamic loader item into a single view model carrying the progress messages and the
 * direction read from the item's raw data.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.utilities.dig
import com.zennetec.nowchat.R
import com.zennetec.nowchat.network.ProgressMessage
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.Alignment
import com.zennetec.nowchat.ui.models.DynamicLoaderViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import javax.inject.Inject

class DynamicLoaderTransformer @Inject constructor(val resources: Resources) : ItemTransformer {

    override fun transformToViewModels(conversationItem: ConversationItem): List<InlineViewModel> {
        val viewModels = mutableListOf<InlineViewModel>()

        // Reads data.richControl.progressMessages; any entry whose message or status is missing or
        // not a string gets an empty string, and a missing list becomes an empty list below.
        val messages = conversationItem.data?.dig<Map<String, Any?>>("richControl")?.dig<List<Map<String, Any?>>>("progressMessages")
            ?.map { ProgressMessage(it["message"] as? String ?: "", it["status"] as? String ?: "") }
        val direction = conversationItem.data?.dig<String>("direction")

        // Only "inbound" aligns the loader to END; "outbound", any other value or a missing
        // direction aligns it to START.
        val alignment = if (direction == "inbound") {
            Alignment.END
        } else {
            Alignment.START
        }

        viewModels += DynamicLoaderViewModel(
            InlineViewModel.Id(conversationItem.messageId),
            conversationItem.name,
            alignment,
            conversationItem.avatarUrl,
            resources.getString(R.string.dynamic_loader_content_description),
            messages ?: emptyList()
        )

        return viewModels
    }
}
