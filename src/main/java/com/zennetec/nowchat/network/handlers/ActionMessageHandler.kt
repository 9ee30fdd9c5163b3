/*
 * Turns incoming action messages into app state: conversation rows go to ConversationItemDao,
 * spinner, latency and chat-mode fields go through SessionContextDao.applyUpdate, and agent header
 * changes go out through ChatAgentStateRepository. A caller first asks canHandle with a
 * MessageType, then passes the message to handleMessage, which sends it to one private handler per
 * type. Most handlers read nested fields from the message's data map with dig, which yields null
 * when a path is absent, so a missing field usually becomes a null or default value rather than an
 * error. Parsed support queue details are pushed to supportQueueSubject for observers.
 */
package com.zennetec.nowchat.network.handlers

import com.zennetec.amb.Message
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.chatAgentState.ChatAgentState
import com.zennetec.nowchat.chatAgentState.ChatAgentStateRepository
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.ChatSubHeader
import com.zennetec.nowchat.network.LatencyResponse
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.network.SupportQueue
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.ConversationItemDao
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.utilities.dig
import com.zennetec.nowchat.utilities.toJson
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import javax.inject.Inject
import javax.inject.Provider

@NowChatScope
class ActionMessageHandler @Inject constructor(
    private val conversationItemDao: ConversationItemDao,
    private val sessionContextDao: SessionContextDao,
    private val moshi: Moshi,
    private val chatAgentStateRepository: ChatAgentStateRepository,
    private val currentTimeMillisProvider: Provider<Long>
) : IncomingMessageHandler {

    /**
     * A PublishSubject, so only observers already subscribed get each SupportQueue; nothing is
     * replayed to later subscribers.
     */
    val supportQueueSubject: Subject<SupportQueue> = PublishSubject.create<SupportQueue>()

    override fun canHandle(type: MessageType): Boolean {
        return type == MessageType.SUBSCRIBE_TO_SUPPORT_QUEUE ||
                type == MessageType.SEPARATOR ||
                type == MessageType.SYSTEM ||
                type == MessageType.START_SPINNER ||
                type == MessageType.STOP_SPINNER ||
                type == MessageType.SWITCH_TO_LIVE_AGENT ||
                type == MessageType.CONNECT_TO_LIVE_AGENT ||
                type == MessageType.SUBSCRIBE_TO_CHAT_PRESENCE ||
                type == MessageType.TOPIC_FINISHED ||
                type == MessageType.CHAT_SUB_HEADER_MESSAGE ||
                type == MessageType.PROCESSING_MESSAGE ||
                type == MessageType.SWITCH_TO_AUTO_PILOT
    }

    override fun handleMessage(message: Message, type: MessageType) {
        // Types with no branch here are only logged, and the confirmation log below still runs for
        // them.
        when (type) {
            MessageType.CHAT_SUB_HEADER_MESSAGE -> handleChatSubHeader(message)
            MessageType.SUBSCRIBE_TO_SUPPORT_QUEUE -> handleSubscribeToSupportQueue(message)
            MessageType.SEPARATOR -> handleSeparator(message)
            MessageType.PROCESSING_MESSAGE -> handleProcessingResponse(message)
            MessageType.SYSTEM -> handleSystem(message)
            MessageType.START_SPINNER -> handleStartSpinner(message)
            MessageType.STOP_SPINNER -> handleStopSpinner()
            MessageType.SWITCH_TO_LIVE_AGENT -> handleSwitchToLiveAgent(message)
            MessageType.SWITCH_TO_VIRTUAL_AGENT -> handleSwitchToVirtualAgent()
            MessageType.TOPIC_FINISHED -> handleTopicFinished()
            MessageType.SWITCH_TO_AUTO_PILOT -> handleSwitchToAutoPilot()
            else -> NowChatLog.d("ActionMessageHandler: Type not handled $message")
        }
        NowChatLog.d("ActionMessageHandler: confirmed message $message")
    }

    private fun handleChatSubHeader(message: Message) {
        // The nested map is serialized back to JSON so Moshi can parse it into ChatSubHeader; if
        // the path is missing, nothing is emitted.
        message.data?.dig<Map<String, Any>>("data", "actionMessage")
            ?.toJson()
            ?.let { json ->
                val header = moshi.adapter(ChatSubHeader::class.java).fromJson(json)
                // Avatar and name stay null, so only the header text changes; if parsing gave
                // null, that text is null too.
                val chatAgentState = ChatAgentState.LiveAgentState(
                    null,
                    null,
                    header?.message
                )
                chatAgentStateRepository.emit(chatAgentState)
            }
    }

    /**
     * Returns without any update when message.data is null.
     */
    private fun handleProcessingResponse(message: Message) {
        // Falls back to the top-level map when there is no "data" object
        val actionMessage: String? =
            (message.data?.dig<Map<String, Any>>("data") ?: message.data ?: return)
                .dig<String>("actionMessage", "message")
        // A missing message is stored as an empty string, and with no stored conversation item the
        // message id is empty as well.
        val latestResponseValue: String = actionMessage ?: ""
        val latestMessageId =
            conversationItemDao.getMostRecent()?.messageId ?: ""

        sessionContextDao.applyUpdate{
            latencyResponse = LatencyResponse(latestResponseValue, latestMessageId)
            lastUpdated = currentTimeMillisProvider.get()
        }
    }

    private fun handleSeparator(message: Message) {
        message.data?.dig<Map<String, Any>>("data")?.let { data ->
            val item = ConversationItem.fromMessageData(data, MessageType.SEPARATOR)
            conversationItemDao.insert(item)
        }
    }

    private fun handleStartSpinner(message: Message) {
        sessionContextDao.applyUpdate {
            // All values are read inside the update block, and each falls back to null or false
            // when its path is missing.
            val containMessage: String? =
                message.data?.dig<String>("data", "actionMessage", "message")
            // True for any spinnerType except a missing one or "none"; for example "processing"
            // gives true and "none" gives false.
            val enableInput =
                message.data?.dig<String>("data", "actionMessage", "spinnerType")
                    .let { it != null && it != "none" }
            val waitTime: Double? =
                message.data?.dig<Double>("data",  "actionMessage", "spinnerWaitTimeMs")
            // Only the exact value "processing" sets this, so "processing" turns on both
            // showWaitTime and allowLlmUiOverride.
            val processing =
                message.data?.dig<String>("data",  "actionMessage", "spinnerType").let {
                    it != null && it == "processing"
                }
            // copy keeps any spinnerState fields not named here.
            spinnerState =
                spinnerState.copy(
                    enabled = true,
                    waitTimeForLiveAgent = waitTime,
                    actionMessageSubMessage = containMessage,
                    showWaitTime = enableInput,
                    allowLlmUiOverride = processing
                )
            lastUpdated = currentTimeMillisProvider.get()
        }
    }

    private fun handleStopSpinner() {
        sessionContextDao.applyUpdate {
            // Resets every field that handleStartSpinner sets, so a later start begins from a
            // cleared state.
            spinnerState = spinnerState.copy(
                enabled = false,
                waitTimeForLiveAgent = null,
                actionMessageSubMessage = null,
                showWaitTime = false,
                allowLlmUiOverride = false
            )
            lastUpdated = currentTimeMillisProvider.get()
        }
    }

    private fun handleSubscribeToSupportQueue(message: Message) {
        val avgTime: Double? =
            message.data?.dig<Double>("data", "actionMessage", "supportQueue", "numericAverageWaitTime")
        // Runs even when the average wait time is absent, in which case waitTimeForLiveAgent is
        // cleared to null.
        sessionContextDao.applyUpdate {
            spinnerState = spinnerState.copy(waitTimeForLiveAgent = avgTime)
            lastUpdated = currentTimeMillisProvider.get()
        }

        // The queue object is parsed on its own, so observers are notified only when the
        // supportQueue map exists and Moshi returns a value.
        message.data
            ?.dig<Map<String, Any>>("data", "actionMessage", "supportQueue")
            ?.let { data ->
                data.toJson()
                    ?.let { json -> moshi.adapter(SupportQueue::class.java).fromJson(json) }
                    ?.let(supportQueueSubject::onNext)
            }
    }

    private fun handleSwitchToAutoPilot() {
        sessionContextDao.applyUpdate {
            currentChatState = ChatState.VIRTUAL_AGENT_CHAT
        }
    }

    private fun handleSwitchToLiveAgent(message: Message) {
        val url = message.data?.dig<String>("data", "sender", "avatarPath")
        val name = message.data?.dig<String>("data", "sender", "name")
        // Defaults to true, so the avatar and name are shown unless the message sets this flag to
        // false.
        val showNameInHeader = message.data?.dig<Boolean>("data", "sender", "showNameInHeader") ?: true

        // When the flag is false, the avatar and name are replaced with nulls; the sub-message is
        // always empty.
        val chatAgentState = if(showNameInHeader) ChatAgentState.LiveAgentState(url, name, "") else ChatAgentState.LiveAgentState(null, null, "")

        // The chat state is switched to live agent before the new agent header is emitted.
        sessionContextDao.applyUpdate {
            currentChatState = ChatState.LIVE_AGENT_CHAT
        }
        chatAgentStateRepository.emit(chatAgentState)
    }

    private fun handleSwitchToVirtualAgent() {
        chatAgentStateRepository.emit(ChatAgentState.VirtualAgentState)
    }

    private fun handleTopicFinished() {
        // Resets the header to the virtual agent before marking the chat as no longer active.
        chatAgentStateRepository.emit(ChatAgentState.VirtualAgentState)
        sessionContextDao.applyUpdate {
            currentChatState = ChatState.NO_ACTIVE_CHAT
        }
        NowChatLog.d("ActionMessageHandler: Chat is completed.")
    }

    private fun handleSystem(message: Message) {
        // As with separators, a row is inserted only when the message carries a "data" map.
        message.data?.dig<Map<String, Any>>("data")?.let { data ->
            val item = ConversationItem.fromMessageData(data, MessageType.SYSTEM)
            conversationItemDao.insert(item)
        }
    }

    companion object {
        private const val TAG = "ActionMessageHandler"
    }
}
