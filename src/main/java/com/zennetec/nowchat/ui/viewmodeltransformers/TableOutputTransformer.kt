/*
 * Turns a conversation item that carries table metadata under richControl.uiMetadata into a single
 * table view model, and returns an empty list when no uiMetadata map is present.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.utilities.getNestedValue
import com.zennetec.nowchat.R
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.Alignment
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.TableOutputViewModel
import javax.inject.Inject

class TableOutputTransformer @Inject constructor(
    val resources: Resources
) : ItemTransformer {

    override fun transformToViewModels(conversationItem: ConversationItem): List<InlineViewModel> {
        val list = mutableListOf<InlineViewModel>()
        val uiMetadata = conversationItem.data
            ?.getNestedValue("richControl", "uiMetadata") as? Map<String, Any> ?: return list

        list.add(
            TableOutputViewModel(
                id = InlineViewModel.Id(conversationItem.messageId),
                senderName = conversationItem.name,
                alignment = Alignment.START,
                accessibilityString = "${uiMetadata["label"] as String} ${resources.getString(R.string.table_content_description)}",
                avatarPath = conversationItem.avatarUrl,
                title = uiMetadata["label"] as String,
                columnNames = uiMetadata["headers"] as? List<String>,
                rows = (uiMetadata["data"] as? List<Map<String, String>>)?.map { it.values.toList() } ?: emptyList()
            )
        )

        return list
    }

}
