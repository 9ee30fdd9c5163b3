/*
 * Turns a conversation item for a yes/no question into inline chat cells: a server prompt and,
 * once the question is answered, a client reply. In the collapsed state, the stored response is
 * parsed as an Option whose value is either a Boolean, shown as the localized yes or no, or a
 * String, shown unchanged. A skipped item shows a localized skip message instead, and the expanded
 * state yields no cells.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.ClientMessageViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.ServerMessageViewModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.inject.Inject

/**
 * Adapter for supporting boolean responses to a server question.
 * */
class BooleanTransformer @Inject constructor(
        val resources: Resources,
        val moshi: Moshi) : InputItemTransformer(resources) {

    /**
     * These localized strings are read once, when the transformer is constructed.
     */
    private val yesString = resources.getString(R.string.yes)
    private val noString = resources.getString(R.string.no)
    private val defaultPrompt = resources.getString(R.string.please_choose_an_option)
    private val skipThisQuestionMessage = resources.getString(R.string.skip_this_question)

    /**
     * Option is parameterized with Any so its value can hold any JSON type. transformCollapsed
     * then branches on the runtime type of that value.
     */
    private val adapter: JsonAdapter<Option<Any>> =
       moshi.adapter<Option<Any>>(Types.newParameterizedType(Option::class.java, Any::class.java))

    override fun transformCollapsed(conversationItem: ConversationItem,
                                    label: String?,
                                    response: String?,
                                    syncStatus: ViewModelPresentationState.Collapsed.SyncStatus): List<InlineViewModel> {
        val cells = mutableListOf<InlineViewModel>()
        val prompt: String = label ?: defaultPrompt
        cells.add(ServerMessageViewModel(InlineViewModel.Id(conversationItem.messageId), prompt,
                conversationItem.name, conversationItem.avatarUrl))
        // A null response means the question is unanswered, so only the prompt cell is returned.
        if (response != null) {
            // A parse failure is logged and only the prompt is returned; the exception is not
            // rethrown.
            val parsed = try {
                adapter.fromJson(response)
            } catch (ex: Exception) {
                NowChatLog.e("Error parsing response value for boolean control", ex)
                return cells
            }
            // Example: a parsed value of true gives the yes string, false gives the no string, and
            // a string is shown as is. Any other value type, or a null parse result, returns just
            // the prompt.
            val responseText = if (parsed?.value is Boolean) {
                if (parsed?.value == true) {
                    yesString
                } else {
                    noString
                }
            } else {
                (parsed?.value as? String) ?: return cells
            }
            // The "client" suffix keeps this cell's id apart from the prompt cell, which uses the
            // same message id.
            cells.add(ClientMessageViewModel(
                    InlineViewModel.Id(conversationItem.messageId, "client"), responseText, syncStatus, null))
        }
        return cells
    }

    override fun transformExpanded(conversationItem: ConversationItem, label: String?) = mutableListOf<InlineViewModel>()

    override fun transformSkipped(conversationItem: ConversationItem,
                                  label: String?,
                                  syncStatus: ViewModelPresentationState.Collapsed.SyncStatus): List<InlineViewModel> {
        val cells = mutableListOf<InlineViewModel>()

        cells.add(ServerMessageViewModel(InlineViewModel.Id(conversationItem.messageId),
                label ?: defaultPrompt,
                conversationItem.name, conversationItem.avatarUrl))
        // The skip reply is added only when response data exists; otherwise only the prompt is
        // shown.
        if (conversationItem.responseData != null) {
            cells.add(ClientMessageViewModel(InlineViewModel.Id(conversationItem.messageId),
                    skipThisQuestionMessage,
                    syncStatus))
        }
        return cells
    }
}
