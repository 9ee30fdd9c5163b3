package com.zennetec.nowchat.network

import android.content.res.Resources
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zennetec.nowchat.R
import com.zennetec.nowchat.chatAgentState.ChatAgentState
import com.zennetec.nowchat.chatAgentState.ChatAgentStateRepository
import com.zennetec.nowchat.helpers.DateFormatUtils
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.ResponseDeliveredStatus
import com.zennetec.nowchat.repo.ResponseType
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.ui.models.Option
import javax.inject.Inject

/**
 * True only when data.richControl is a map holding a non-null "value" entry.
 */
fun hasResponseValue(response: MessageInfo): Boolean {
    val responseVal =
        response.data["richControl"].let { it as? Map<String, Any> }?.get("value")
    return responseVal != null
}

fun isClientMessage(messageInfo: MessageInfo) =
    (messageInfo.data["direction"] as? String) == "inbound"

/**
 * False when richControl is missing, is not a map, or its nluTextEnabled is not a Boolean.
 */
fun MessageInfo.isNLUControl(): Boolean {
    val nluTextEnabled =
        data["richControl"]
            .let { it as? Map<String, Any> }
            ?.get("nluTextEnabled")
            .let { it as? Boolean }
    return nluTextEnabled ?: false
}

fun isServerMessage(messageInfo: MessageInfo) =
    (messageInfo.data["direction"] as? String) == "outbound"

/**
 * Turns raw messages of a conversation (a page of history, or the messages a sync brings), oldest
 * first, into conversation items, the way the incoming message handlers store live messages: rich
 * controls, live agent text, separators and system messages become items. A client message is
 * the answer to the input control before it: its value is filled into that control's item, as the
 * item holds it once the user has answered on this device, and it is no item of its own. An input
 * control that a later server message follows, without an answer between, stays unanswered.
 * Switches between live and virtual agent set the agent the header shows.
 */
class MessageDataToConversationItemTransformer @Inject constructor(
    private val resources: Resources,
    private val messageIdentifier: MessageIdentifier,
    private val moshi: Moshi,
    private val dateUtils: DateFormatUtils,
    private val sessionContextDao: SessionContextDao,
    private val chatAgentStateRepository: ChatAgentStateRepository,
) {

    private val optionAdapter: JsonAdapter<Option<*>> =
        moshi.adapter(Types.newParameterizedType(Option::class.java, Any::class.java))

    /**
     * Items that carry no conversation id get [conversationId], or the session's current one when
     * that is null too.
     */
    fun convertMessages(messages: List<Map<String, Any>>, conversationId: String?): List<ConversationItem> {
        val fallbackConversationId = conversationId ?: sessionContextDao.get().currentConversationId
        val items = mutableListOf<ConversationItem>()
        var awaitingAnswer: ConversationItem? = null
        var agentState: ChatAgentState? = null

        messages.forEach { data ->
            val info = MessageInfo(data, messageIdentifier.identifyMessage(data))
            when (info.messageType) {
                MessageType.SWITCH_TO_LIVE_AGENT -> agentState = liveAgentState(data)
                MessageType.SWITCH_TO_VIRTUAL_AGENT, MessageType.TOPIC_FINISHED -> agentState = ChatAgentState.VirtualAgentState
                else -> Unit
            }
            // Live agent text typed by the user is an item of its own, not an answer.
            if (isClientMessage(info) && info.messageType != MessageType.LIVE_AGENT_MESSAGE) {
                awaitingAnswer?.let { fillInAnswer(it, info) }
                awaitingAnswer = null
                return@forEach
            }
            val item = itemFor(info) ?: return@forEach
            awaitingAnswer?.responseDeliveredStatus = ResponseDeliveredStatus.UNANSWERED_PAST_ITEM
            awaitingAnswer = if (item.type.isInputRichControl() && !item.isLiveAgentItem) item else null
            if (item.conversationId == null) {
                item.conversationId = fallbackConversationId
            }
            items += item
        }
        agentState?.let { chatAgentStateRepository.emit(it) }
        return items
    }

    private fun itemFor(info: MessageInfo): ConversationItem? =
        when {
            info.messageType == MessageType.LIVE_AGENT_MESSAGE ->
                ConversationItem.liveAgentTextItemFromMessgeData(info.data)
            info.messageType == MessageType.SEPARATOR || info.messageType == MessageType.SYSTEM ->
                ConversationItem.fromMessageData(info.data, info.messageType)
            info.messageType.controlType is RichControl ->
                ConversationItem.fromMessageData(info.data, info.messageType).apply {
                    // As for live rich controls: an output control from an agent is a live agent item.
                    if (!type.isInputRichControl()) {
                        isLiveAgentItem = isAgent == true
                    }
                }
            else -> null
        }

    /**
     * Like the header on a live switch: the sender shows unless showNameInHeader is false.
     */
    private fun liveAgentState(data: Map<String, Any>): ChatAgentState {
        val sender = data["sender"] as? Map<String, Any>
        return if (sender?.get("showNameInHeader") as? Boolean != false) {
            ChatAgentState.LiveAgentState(sender?.get("avatarPath") as? String, sender?.get("name") as? String, "")
        } else {
            ChatAgentState.LiveAgentState(null, null, "")
        }
    }

    private fun fillInAnswer(request: ConversationItem, answer: MessageInfo) {
        val richControl = answer.data["richControl"] as? Map<String, Any> ?: return
        val searchText = richControl["searchText"] as? String
        val value = richControl["value"]
        val response: Option<*> = when {
            richControl["cantAnswer"] as? Boolean == true -> {
                // The item shows as skipped through its own richControl.
                (request.data?.get("richControl") as? Map<String, Any>)?.let {
                    request.data = request.data.orEmpty() + ("richControl" to it + ("cantAnswer" to true))
                }
                Option(resources.getString(R.string.skip_this_question), null)
            }
            searchText != null && value == null -> {
                request.responseType = ResponseType.NLU
                Option(searchText, searchText)
            }
            value != null -> Option(displayValue(request, value), value)
            else -> return
        }
        request.responseData = optionAdapter.toJson(response)
        request.responseDataMessageId = answer.data["messageId"] as? String
        request.responseDeliveredStatus = ResponseDeliveredStatus.DELIVERED_OR_NA
    }

    /**
     * What the user picked, as the controls show it: the option's label, yes or no, or the date
     * or time in the device's form. A value no rule fits shows as it is.
     */
    private fun displayValue(request: ConversationItem, value: Any): String {
        val options = (request.data?.get("richControl") as? Map<String, Any>)?.get("options") as? List<*>
        val label = options?.firstNotNullOfOrNull { option ->
            (option as? Map<*, *>)?.takeIf { it["value"] == value }?.get("label") as? String
        }
        return label ?: when {
            value is Boolean -> resources.getString(if (value) R.string.yes else R.string.no)
            request.type == MessageType.DATE_PICKER_CONTROL_MESSAGE && value is String ->
                dateUtils.formatServerDateToClientDate(value)
            request.type == MessageType.TIME_PICKER_CONTROL_MESSAGE && value is String ->
                dateUtils.formatServerTimeToClientTime(value)
            request.type == MessageType.DATE_TIME_PICKER_CONTROL_MESSAGE && value is Number ->
                dateUtils.formatServerDateTimeToClientDateTime(value.toLong())
            else -> null
        } ?: if (value is Double && value % 1.0 == 0.0) value.toLong().toString() else value.toString()
    }
}
