/*
 * Builds the chat bubbles for a free-text input prompt in three presentation states: collapsed
 * (answered), expanded (awaiting input) and skipped. Each method returns a new mutable list,
 * usually a server prompt bubble followed by a client bubble. Live-agent items never get the
 * prompt. In the collapsed state the answer is parsed from JSON with the injected Moshi and shown
 * masked or plain according to the maskType metadata.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import android.content.res.Resources
import com.zennetec.nowchat.R
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.ui.models.ClientMessageViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.ServerMessageViewModel
import com.zennetec.nowchat.utilities.isNLUControl
import com.zennetec.nowchat.utilities.getNestedValue
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.inject.Inject
import java.io.IOException

class TextInputTransformer @Inject constructor(
    val resources: Resources,
    val moshi: Moshi
) : InputItemTransformer(resources) {
    private val defaultPrompt = resources.getString(R.string.please_enter_your_response)
    private val skipThisQuestionMessage = resources.getString(R.string.skip_this_question)

    @Throws(IOException::class)
    override fun transformCollapsed(
        conversationItem: ConversationItem,
        label: String?,
        response: String?,
        syncStatus: ViewModelPresentationState.Collapsed.SyncStatus
    ): MutableList<InlineViewModel> {
        val list = mutableListOf<InlineViewModel>()
        // Live-agent, hidden and NLU-control items get no prompt bubble, but the answer bubble
        // below can still be added.
        if (!conversationItem.isLiveAgentItem && !conversationItem.isHidden && !conversationItem.isNLUControl()) {
            list += ServerMessageViewModel(
                InlineViewModel.Id(conversationItem.messageId),
                label ?: defaultPrompt,
                conversationItem.name,
                conversationItem.avatarUrl
            )
        }
        response?.let { stringValue ->
            val textResponse = moshi.adapter<Option<Any>>(
                Types.newParameterizedType(Option::class.java, Any::class.java)
            ).fromJson(stringValue)
            val maskTypeString = conversationItem.data
                ?.getNestedValue("richControl", "uiMetadata", "maskType") as? String

            val maskType = if (maskTypeString != null) {
                // valueOf needs an exact constant name such as "SECURE"; any other string throws
                // IllegalArgumentException.
                MaskType.valueOf(maskTypeString)
            } else {
                MaskType.NONE
            }
            list += ClientMessageViewModel(
                InlineViewModel.Id(conversationItem.messageId, "client"),
                textResponse?.displayValue ?: "",
                syncStatus,
                null,
                maskType
            )
        }
        return list
    }

    override fun transformExpanded(
        conversationItem: ConversationItem,
        label: String?
    ): MutableList<InlineViewModel> {
        val list = mutableListOf<InlineViewModel>()
        val labelString = label ?: defaultPrompt
        // Unlike the collapsed state, hidden and NLU-control items still get the prompt here; only
        // live-agent items drop it.
        if (!conversationItem.isLiveAgentItem) {
            list += ServerMessageViewModel(
                InlineViewModel.Id(conversationItem.messageId),
                labelString,
                conversationItem.name,
                conversationItem.avatarUrl
            )
        }
        return list
    }

    override fun transformSkipped(
        conversationItem: ConversationItem,
        label: String?,
        syncStatus: ViewModelPresentationState.Collapsed.SyncStatus
    ): MutableList<InlineViewModel> {
        val list = mutableListOf<InlineViewModel>()
        val server: InlineViewModel? = if (!conversationItem.isLiveAgentItem) {
            ServerMessageViewModel(
                InlineViewModel.Id(conversationItem.messageId),
                label ?: defaultPrompt,
                conversationItem.name,
                conversationItem.avatarUrl
            )
        } else null

        server?.let { list += server }

        // The skip bubble is added only when the item has response data, and its id reuses the
        // bare messageId.
        if (conversationItem.responseData != null) {
            list += ClientMessageViewModel(
                InlineViewModel.Id(conversationItem.messageId),
                skipThisQuestionMessage,
                syncStatus
            )
        }

        return list
    }

    /**
     * Constant names must match the maskType metadata strings exactly, because transformCollapsed
     * looks them up with valueOf.
     */
    enum class MaskType {
        NONE,
        SECURE
    }
}
