/*
 * Turns a user's answer held in a ConversationItem into a ChatMessage and posts it to the channel.
 * Live-agent items become live-agent message objects. Other items reuse the item's own data map:
 * toResponse stamps it, addResponseValue fills it in and toChatMessage wraps it. For LLM sessions
 * answering a rich control, publishResponse first starts a Firebase trace. It then sends the
 * message on the IO scheduler and records the item's delivery status in chatRepo, first as PENDING
 * and then as FAILED or DELIVERED_OR_NA.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.FirebaseTrace
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.TraceAttribute
import com.zennetec.nowchat.repo.ChatRepo
import com.zennetec.nowchat.repo.ConversationItem
import com.zennetec.nowchat.repo.DeviceType
import com.zennetec.nowchat.repo.ResponseDeliveredStatus
import com.zennetec.nowchat.repo.ResponseType
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.viewmodeltransformers.TransformerUtils
import com.zennetec.nowchat.utilities.TAG
import com.zennetec.nowchat.utilities.isMultiSelect
import com.zennetec.nowchat.utilities.retryIfAuthTokenExpired
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Provider
import dagger.Lazy
import java.io.IOException

class ChatMessagePublisher @Inject constructor(
  private val platformService: PlatformService,
  private val moshi: Moshi,
  val chatRepo: ChatRepo,
  private val channelId: Provider<String>,
  private val sessionIdProvider: Provider<String>,
  private val nowChat: Lazy<NowChat>,
  private val chatService: ChatService
) {
  /**
   * The Option<Any> and List<Option<Any>> types are built once here for decoding responseData in
   * addResponseValue.
   */
  private val genericOptionType = Types.newParameterizedType(Option::class.java, Any::class.java)
  private val listGenericOptionType = Types.newParameterizedType(List::class.java, genericOptionType)

  /**
   * Writes the answer into the nested "richControl" map, which it changes in place. Every
   * richControl write is skipped when that key is absent or is not a mutable map.
   */
  @Throws(IOException::class)
  private fun addResponseValue(responseValues: MutableMap<String, Any?>, conversationItem: ConversationItem): MutableMap<String, Any?> {
    val device = DeviceType.ANDROID.stringValue
    responseValues["deviceType"] = device ?: ""

    val inputMode = conversationItem.inputMode
    (responseValues["richControl"] as? MutableMap<String, Any?>)?.let {
      NowChatLog.d("AMBPublisher: Adding inputMode : " + inputMode + " to the richControl")
      it["inputMode"] = inputMode
    }
    (responseValues["richControl"] as? MutableMap<String, Any?>)?.put("value", null)
    // Multi-part controls ask for the next page: a uiMetadata index of 2.0 becomes 3, value
    // becomes "load more", and responseData is not read.
    if (conversationItem.type == MessageType.MULTI_PART_CONTROL_MESSAGE) {
      (responseValues["richControl"] as? Map<*, *>)?.let {
        (it["uiMetadata"] as? MutableMap<String, Any?>)?.let { metadata ->
          val currentIndex = metadata["index"] as? Double
          // Numbers decoded as Any arrive as Double, so the index is converted to Int before it is
          // incremented.
          currentIndex?.let {
            metadata["index"] = it.toInt() + 1
          }
        }
      }
      (responseValues["richControl"] as? MutableMap<String, Any?>)?.put("value", "load more")
      return responseValues
    }
    val data = conversationItem.responseData ?: return responseValues
    val cantAnswer = ((conversationItem.data?.get("richControl") as? Map<*, *>)?.get("cantAnswer") as? Boolean) ?: false
    // Multi-select list pickers expect a JSON list of options and send the list of their values.
    // If that parse throws, the data is read as a single Option instead.
    var value = if (conversationItem.type == MessageType.LIST_PICKER_CONTROL_MESSAGE && conversationItem.isMultiSelect && !cantAnswer) try {
      val valueList = moshi.adapter<List<Option<*>>>(listGenericOptionType).fromJson(data)
      valueList?.map {
        it.value
      }
    } catch (e: Exception) {
      val option = moshi.adapter<Option<*>>(genericOptionType).fromJson(data)
      option?.value
    } else {
      val option = moshi.adapter<Option<*>>(genericOptionType).fromJson(data)
      option?.value
    }
    // Whole numbers decoded as Double are sent as Long, so 5.0 becomes 5; a fraction such as 2.7
    // is truncated to 2.
    if (value is Double) {
      value = value.toLong()
    }
    var key = "value"
    // NLU answers go under "searchText", and "value" is left null.
    if (conversationItem.responseType == ResponseType.NLU) {
      (responseValues["richControl"] as? MutableMap<String, Any?>)?.put("value", null)
      key = "searchText"
    }
    // A skipped item sends null under the chosen key. Otherwise a null value leaves that key as it
    // was.
    if (TransformerUtils.isSkipped(conversationItem)) {
      (responseValues["richControl"] as? MutableMap<String, Any?>)?.put(key, null)
    } else {
      value?.let {
        (responseValues["richControl"] as? MutableMap<String, Any?>)?.put(key, value)
      }
    }
    return responseValues
  }

  /**
   * Returns null when the item has no conversationId or taskId, or when the session id provider
   * gives null, so nothing is posted. The answer text is the value of the responseData Option, or
   * "" when either is missing.
   */
  @Throws(IOException::class)
  private fun buildLiveAgentChatMessage(conversationItem: ConversationItem): ChatMessage? {
    val optionAdapter = moshi.adapter<Option<String>>(
      Types.newParameterizedType(
        Option::class.java,
        String::class.java
      )
    )
    val value = conversationItem.responseData?.let {
      (optionAdapter.fromJson(it)?.value) ?: ""
    } ?: ""
    // When input type is control
    if (conversationItem.type.controlType is RichControl && (conversationItem.type.controlType as RichControl).uiType != "FileUpload") {
      // Rich controls other than FileUpload send only the text, as a SimpleLiveAgentMessage.
      val conversationId = conversationItem.conversationId ?: return null
      val messageId = conversationItem.messageId
      val sessionId = sessionIdProvider.get() ?: return null
      val taskId = conversationItem.taskId ?: return null
      val timeStamp = conversationItem.date
      return ChatMessage(
        SimpleLiveAgentMessage(
          messageId = messageId,
          taskId = taskId,
          sessionId = sessionId,
          conversationId = conversationId,
          text = value,
          sendTime = timeStamp
        )
      )
    }
    val conversationId = conversationItem.conversationId ?: return null
    val messageId = conversationItem.messageId
    val sessionId = sessionIdProvider.get() ?: return null
    val taskId = conversationItem.taskId ?: return null
    val timeStamp = conversationItem.date

    // Any RichControl that reaches this point is a FileUpload one, so the copy carries the text
    // plus the upload model and metadata. Items without a rich control send the control as null.
    val control = if (conversationItem.type.controlType is RichControl) {
      val richControl = conversationItem.type.controlType as RichControl
      val isFileUpload = richControl.uiType == "FileUpload"
      richControl.copy(
        value = value,
        model = if (isFileUpload) Model("live_agent_upload", "field") else null,
        uiMetaData = if (isFileUpload) UIMetadataControl("image", "The user has uploaded a file.", true) else null
      )
    } else null
    return ChatMessage(
      LiveAgentMessage(
        messageId = messageId,
        taskId = taskId,
        sessionId = sessionId,
        conversationId = conversationId,
        text = value,
        sendTime = timeStamp,
        richControl = control
      )
    )
  }

  @Throws(IOException::class)
  private fun buildVirtualAgentChatMessage(conversationItem: ConversationItem): ChatMessage? {
    NowChatLog.d("$TAG buildVirtualAgentChatMessage: sessionId=${sessionIdProvider.get()}")
    // The cast keeps the item's own map, so toResponse and addResponseValue change
    // conversationItem.data itself. Data that is missing or is not a map yields null, and nothing
    // is sent.
    val data = conversationItem.data as? MutableMap<String, Any?> ?: return null
    val sessionId = sessionIdProvider.get()
    val messageId = conversationItem.responseDataMessageId ?: ""
    val response = addResponseValue(data.toResponse(sessionId, messageId), conversationItem)
    return response.toChatMessage()
  }

  @Throws(IOException::class)
  fun publishResponse(conversationItem: ConversationItem) {

    // A trace needs both an LLM session and a RichControl answer. The experience attribute is
    // "NASS" when NASS LLM mode is on and "NAVA" otherwise.
    val modelType = chatService.startSessionInformation?.modelType
    val isNass = nowChat.get().isNassLlmModeEnabled
    if (modelType == ModelType.LLM) {
      val chatExperienceType = if (isNass) "NASS" else "NAVA"

      // Response back if it is control, start tracing
      if (conversationItem.type.controlType is RichControl) {
        nowChat.get().nowChatCallback.startFirebaseTracing(
          name = FirebaseTrace.VaResponseTimeFromConversation.traceName,
          metrics = mapOf(
            TraceAttribute.ConversationId.attributeName to (conversationItem.conversationId ?: ""),
            TraceAttribute.ChatExperienceType.attributeName to chatExperienceType
          ),
          forApi = FirebaseTrace.VaResponseTimeFromConversation.isApi,
          isVisibleForDebugDrawer = true
        )
      } else { // Not a control
        NowChatLog.d("Received ControlType of ${conversationItem.type.controlType}, not sending trace")
      }
    } else {
      NowChatLog.d("Received ModelType of $modelType, not sending trace")
    }

    val chatMessage = if (conversationItem.isLiveAgentItem) {
      buildLiveAgentChatMessage(conversationItem)
    } else {
      NowChatLog.d("$TAG buildVirtualAgentChatMessage with conversation item $conversationItem")
      buildVirtualAgentChatMessage(conversationItem)
    }
    // An item that cannot be built leaves its delivery status untouched, and so does a null
    // channel id below.
    if (chatMessage == null) {
      return
    }
    val channelId = this.channelId.get() ?: return
    // The status becomes PENDING when the post is subscribed, which subscribeBy below does at
    // once. Each status change is saved through chatRepo.updateConversationItem.
    val completable = platformService.postMessage(channelId, chatMessage)
      .subscribeOn(Schedulers.io())
      .retryIfAuthTokenExpired()
      .doOnSubscribe {
        conversationItem.responseDeliveredStatus = ResponseDeliveredStatus.PENDING
        chatRepo.updateConversationItem(conversationItem)
      }

    // Track the delivery status of the response on its conversation item
    completable.subscribeBy(onError = { e ->
      conversationItem.responseDeliveredStatus = ResponseDeliveredStatus.FAILED
      chatRepo.updateConversationItem(conversationItem)
    }, onComplete = {
      conversationItem.responseDeliveredStatus = ResponseDeliveredStatus.DELIVERED_OR_NA
      chatRepo.updateConversationItem(conversationItem)
    })
  }
}

/**
 * Logs each entry, then wraps the whole map as the message data.
 */
internal fun Map<String, Any?>.toChatMessage(): ChatMessage {
    this.forEach {
        NowChatLog.d("AMBPublisher: building chat message with " + it.key + " : " + it.value)
    }

    return ChatMessage(this)
}

internal fun MutableMap<String, Any?>.toResponse(
    sessionId: String?,
    responseDataMessageId: String?,
): MutableMap<String, Any?> {
    this["direction"] = "inbound"
    this["sendTime"] = System.currentTimeMillis()
    this["messageId"] = responseDataMessageId
    sessionId?.let {
        this["sessionId"] = it
    }
    this.remove("@class")

    return this
}
