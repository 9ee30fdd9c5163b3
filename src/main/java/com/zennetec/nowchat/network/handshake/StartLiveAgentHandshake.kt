/*
 * Starts a live-agent support session and completes once the acknowledgement arrives. The
 * initialMessage getter builds a StartLiveAgentMessage from the current session id and the stored
 * conversation id. handshakeHandlers routes the acknowledgement type to
 * handleStartLiveAgentAcknowledgementMessage, which stores the reply's topicId as the conversation
 * id, echoes the reply's nested data back as a ready inbound action message, and reports
 * completion.
 */
package com.zennetec.nowchat.network.handshake

import android.content.res.Resources
import com.zennetec.amb.Message
import com.zennetec.nowchat.di.NetModule
import com.zennetec.nowchat.network.ChatMessage
import com.zennetec.nowchat.network.MessageType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.json.JSONObject
import javax.inject.Inject
import java.util.Date
import java.util.UUID
import kotlin.reflect.KFunction1

class StartLiveAgentHandshake @Inject constructor(
  private val resources: Resources
) : Handshake() {
  /**
   * Builds a new message on every read, so each access gets its own messageId and sendTime and
   * whatever conversation id is stored at that moment.
   */
  override val initialMessage: ChatMessage
    get() {
      return ChatMessage(StartLiveAgentMessage(
        sessionId = sessionIdProvider.get(),
        conversationId = sessionContextDao.get().currentConversationId
      ))
    }

  override val handshakeHandlers: Map<MessageType, KFunction1<Message, HandshakeStatus>> = mapOf(
    MessageType.START_LIVE_AGENT_SUPPORT_ACKNOWLEDGEMENT_MESSAGE to ::handleStartLiveAgentAcknowledgementMessage,
  )

  @JsonClass(generateAdapter = true)
  data class StartLiveAgentMessage(
    val sessionId: String? = null,
    val conversationId: String? = null,
    val messageId: String = UUID.randomUUID().toString(),
    val direction: String = "inbound",
    val sendTime: Long = Date().time,
    val richControl: Map<String, Any>? = mapOf(
      "value" to "brb",
      "uiType" to "ContextualAction",
      "model" to mapOf(
        "type" to "task"
      )
    )
  )

  /**
   * Updating first means the conversation id is stored before the echoed response is published;
   * Complete is returned even when nothing gets published.
   */
  fun handleStartLiveAgentAcknowledgementMessage(message: Message): HandshakeStatus {
    updateConversationId(message)
    sendSupportLiveAgentAcknowledgementResponse(message)
    return HandshakeStatus.Complete
  }

  fun sendSupportLiveAgentAcknowledgementResponse(message: Message) {
    // Nothing is published unless the payload holds a nested "data" map. JSONObject turns that map
    // into JSON text so the Moshi adapter can parse it, and a null parse result also skips
    // publishing.
    message.data?.get("data").let { it as? Map<*, *> }?.let { data ->
      NetModule.moshiBuilder.build().adapter(ContactSupportAcknowledgementMessage::class.java).fromJson(JSONObject(data).toString())?.let { msg ->
        msg.sendTime = Date().time
        msg.direction = "inbound"
        msg.actionMessage.ready = true
        publishMessage(ChatMessage(msg, "actionMessage"))
      }
    }
  }

  fun updateConversationId(message: Message) {
    sessionContextDao.applyUpdate {
      // Walks the nested maps along the path and reads the last key as the conversation id
      val path = listOf("data", "actionMessage", "topicId")
      var node: Map<*, *>? = message.data
      for (p in path.dropLast(1)) {
        node = (node?.get(p) as? Map<*, *>)
      }
      // For data = {data: {actionMessage: {topicId: "t1"}}} this yields "t1". If any level is
      // missing or not a map, or topicId is not a string, the stored id is set to null.
      val conversationId = node?.get(path.last()) as? String
      this.currentConversationId = conversationId
    }
  }

  @JsonClass(generateAdapter = true)
  data class ContactSupportAcknowledgementMessage(
    var receiveTime: Long? = null,
    @Json(name = "@class") var actionClass: String? = null,
    var isAgent: Boolean = false,
    var conversationId: String? = null,
    var messageId: String? = null,
    var links: List<String>? = null,
    var taskId: String? = null,
    var direction: String = "inbound",
    var sendTime: Long? = null,
    var sessionId: String? = null,
    var actionMessage: ContactSupportAcknowledgementMessageActionMessageData,
  )

  @JsonClass(generateAdapter = true)
  data class ContactSupportAcknowledgementMessageActionMessageData(
      var chatStage: String?,
      var topicId: String? = null,
      var systemActionName: String? = null,
      var type: String? = null,
      var ready: Boolean = true
  )
}
