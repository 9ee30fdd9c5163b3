/*
 * Turns every conversation item into exactly one separator view model, keyed by its message id and
 * the fixed string "separator_other_id".
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.SeparatorViewModel
import javax.inject.Inject

class SeparatorTransformer @Inject constructor(
    val resources: Resources
) : ItemTransformer {

    override fun transformToViewModels(conversationItem: ConversationItem): List<InlineViewModel> {
        val viewModels = mutableListOf<InlineViewModel>()

        // The item's data is not read, so the result never depends on its content.
        viewModels.add(
            SeparatorViewModel(
                conversationItem.messageId,
                "separator_other_id"
            )
        )

        return viewModels
    }
}
