/*
 * Turns loosely typed message maps into conversation items. Each field is read with safe casts, so
 * a missing or wrongly typed entry becomes null or a default. fromMessageData is the main path.
 * liveAgentTextItemFromMessgeData calls it and then overwrites data, taskId, responseData and the
 * live agent flag. fromEmbeddedItem copies an existing item around its nested rich control
 * content. The feedback and search helpers both read the same "feedback" sub-map of the message.
 */
package com.zennetec.nowchat.repo

import com.zennetec.nowchat.di.NetModule
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.ui.menu.feedback.FeedbackType
import com.zennetec.nowchat.ui.models.FeedbackState
import com.zennetec.nowchat.ui.models.Option
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Types
import java.util.Date
import java.util.UUID

/**
 * Holds a single conversation item in conversation lists.
 */
@JsonClass(generateAdapter = true)
data class ConversationItem(
    var conversationId: String?,
    var messageId: String,
    var taskId: String?,
    var sessionId: String?,
    var data: Map<String, Any>?,
    var responseType: ResponseType?,
    var responseData: String?,
    var responseDataMessageId: String?,
    var date: Long,
    var responseDeliveredStatus: ResponseDeliveredStatus,
    var type: MessageType,
    var sequence: String? = null,
    var isLiveAgentItem: Boolean = false, //optional bool to denote a live agent msg
    var avatarUrl: String? = null,
    var name: String? = null,
    var localSequence: Int = 0,
    var inputMode: String?,
    var isAgent: Boolean? = false,
    var messageInfoMessageId: String?,
    var isHidden: Boolean = false,
    var feedbackState: FeedbackState = FeedbackState.FeedbackDisabled(),
    var synthesizedSearchTerm: String? = null,
) {
    companion object {
        /**
         * Returns the disabled state unless feedback.feedbackEnabled is true. Otherwise the
         * top-level value is parsed, and a multipleValues map turns the result into
         * FeedbackMultiple with integer keys. For example
         * {"feedbackEnabled":true,"multipleValues":{"2":"zz"}} gives Ignored at the top and 2
         * mapped to Ignored, since "zz" is no enum name.
         */
        private fun buildFeedbackState(messageData: Map<String, Any>?) : FeedbackState {
            val feedback = messageData?.get("feedback") as? Map<String, Any>

            // A missing entry, false, or a non-Boolean such as the string "true" all fall through
            // to disabled.
            if (feedback?.get("feedbackEnabled") as? Boolean != true) {
                return FeedbackState.FeedbackDisabled()
            }
            val value = feedback["value"] as? String
            val feedbackType = parseFeedbackValue(value)
            // Without a multipleValues map the state stays single.
            val multipleValues = feedback["multipleValues"] as? Map<String, Any>
                ?: return FeedbackState.FeedbackSingle(feedbackType)

            val parsedMap = mutableMapOf<Int, FeedbackType>()
            // A key that is not numeric makes toInt throw, and a non-string value makes the cast
            // throw; neither is caught here.
            multipleValues.forEach { (key, value) ->
                parsedMap[key.toInt()] = parseFeedbackValue(value as String)
            }
            return FeedbackState.FeedbackMultiple(feedbackType, parsedMap)
        }

        /**
         * Yields the search term only when feedback.searchOptions.searchOptionEnabled is true. A
         * missing level at any depth gives null.
         */
        private fun buildSearchOptions(messageData: Map<String, Any>?): String? {
            val feedback = messageData?.get("feedback") as? Map<String, Any> ?: return null
            val searchOptions = feedback["searchOptions"] as? Map<String, Any> ?: return null

            if (searchOptions["searchOptionEnabled"] as? Boolean != true) {
                return null
            }

            return searchOptions["searchTerm"] as? String
        }

        /**
         * valueOf needs an exact, case-sensitive constant name. A null value or any unmatched name
         * maps to Ignored instead of failing.
         */
        private fun parseFeedbackValue(value: String?): FeedbackType {
            return if (value === null) {
                FeedbackType.Ignored
            } else {
                try {
                    FeedbackType.valueOf(value)
                } catch (e: IllegalArgumentException) {
                    FeedbackType.Ignored
                }
            }
        }

        /**
         * Key and values read by the live agent path to choose the message direction.
         */
        const val DIRECTION = "direction"
        const val INBOUND = "inbound"
        const val OUTBOUND = "outbound"

        /**
         * The whole incoming map is kept as data. responseData, responseDataMessageId and
         * messageInfoMessageId start as null, localSequence as 0 and the live agent flag as false.
         */
        fun fromMessageData(messageData: Map<String, Any>, messageType: MessageType): ConversationItem {
            val conversationId = messageData["conversationId"] as? String
            var messageId = messageData["messageId"] as? String
            // A missing id is replaced by a random "Synthetic-" id, so every item has a non-null
            // messageId.
            if (messageId == null) {
                messageId = "Synthetic-${UUID.randomUUID()}"
            }

            val taskId = messageData["taskId"] as? String
            val sessionId = messageData["sessionId"] as? String
            val responseType = ResponseType.NORMAL
            val date = dateFromMessageData(messageData)

            // Input rich control types start out awaiting the user's answer; all other types count
            // as delivered.
            val responseDeliveredStatus =
                if (messageType.isInputRichControl()) ResponseDeliveredStatus.AWAITING_USER_RESPONSE else ResponseDeliveredStatus.DELIVERED_OR_NA
            val sequence = messageData["sequence"] as? String
            val avatarUrl = (messageData["sender"] as? Map<String, Any>)?.get("avatarPath") as? String
            val name = (messageData["sender"] as? Map<String, Any>)?.get("name") as? String
            val inputMode = messageData["inputMode"] as? String
            val isAgent = messageData["isAgent"] as? Boolean
            // Hidden only when richControl.hideControl is the Boolean true.
            val isHidden = ((messageData["richControl"] as? Map<String, Any>)?.get("hideControl") as? Boolean) ?: false
            val feedbackState = buildFeedbackState(messageData)
            val synthesizedSearchTerm = buildSearchOptions(messageData)
            return ConversationItem(
                conversationId,
                messageId,
                taskId,
                sessionId,
                messageData,
                responseType,
                null,
                null,
                date,
                responseDeliveredStatus,
                messageType,
                sequence,
                false,
                avatarUrl,
                name,
                0,
                inputMode,
                isAgent,
                null,
                isHidden,
                feedbackState = feedbackState,
                synthesizedSearchTerm = synthesizedSearchTerm
            )
        }

        // Unwraps the rich control content embedded in an item into an item of its own ui type
        fun fromEmbeddedItem(conversationItem: ConversationItem): ConversationItem? {
            // richControl and its content must both be maps, and content must carry a string
            // uiType; otherwise no item is produced.
            val richControl = (conversationItem.data?.get("richControl") as? Map<String, Any>)?.get("content") as? Map<String, Any>
                ?: return null
            val uiTypeString = richControl["uiType"] as? String ?: return null

            val newType = MessageType.fromUiTypeString(uiTypeString)
            // The copy keeps every other field, including messageId and date. The inner content
            // becomes the sole "richControl" entry of the new data.
            return conversationItem.copy(
                data = mapOf("richControl" to richControl),
                type = newType
            )
        }

        fun liveAgentTextItemFromMessgeData(messageData: Map<String, Any>): ConversationItem? {
            // Direction, text and taskId are all required, and a missing one returns null. Only
            // "outbound" gives an output message; "inbound" or any other string gives an input
            // message.
            val directionString = messageData[DIRECTION] as? String ?: return null
            val messageType = if (directionString == OUTBOUND) {
                MessageType.OUTPUT_TEXT_CONTROL_MESSAGE
            } else {
                MessageType.INPUT_TEXT_CONTROL_MESSAGE
            }
            val text = messageData["text"] as? String ?: return null
            val taskId = messageData["taskId"] as? String ?: return null
            val data: MutableMap<String, Any> = mutableMapOf(
                DIRECTION to directionString
            )
            var responseData: String? = null
            if (messageType == MessageType.OUTPUT_TEXT_CONTROL_MESSAGE) {
                data.putAll(mapOf("richControl" to mapOf("value" to text)))
            } else {
                // Inbound text is stored as Option JSON with the text as both of its values.
                val adapter = NetModule.getMoshi().adapter<Any>(Types.newParameterizedType(Option::class.java, Any::class.java))
                responseData = adapter.toJson(Option(text, text))
            }
            // Sender, date, sequence and feedback come from the full original map, and data is
            // then cut down to the direction plus any richControl value.
            val item = fromMessageData(messageData, messageType)
            item.data = data
            item.taskId = taskId
            item.responseData = responseData
            item.isLiveAgentItem = true
            return item
        }

        /**
         * Accepts a String, Double or Long sendTime; any other type counts as 0. A non-numeric
         * String makes toLong throw, and a Double is truncated, so 1500.9 becomes 1500.
         */
        internal fun dateFromMessageData(messageData: Map<String, Any>): Long {
            val sendTimeRaw = messageData["sendTime"]
            val sendTime = when (sendTimeRaw) {
                is String -> sendTimeRaw.toLong()
                is Double -> sendTimeRaw.toLong()
                is Long -> sendTimeRaw
                else -> 0L
            }
            // A missing, zero or negative send time becomes the current time in milliseconds.
            return if (sendTime <= 0) Date().time else sendTime
        }
    }
}
