/*
 * Describes an inbound cancelTopic rich control message that Moshi serialises through a dedicated
 * adapter.
 */
package com.zennetec.nowchat.network.handshake

import com.squareup.moshi.JsonClass
import java.util.Date
import java.util.UUID

/**
 * Defaults give each new instance a random message id, the current time and a restart-conversation
 * contextual action.
 */
@JsonClass(generateAdapter = true)
internal data class CancelTopicMessage(
    val sessionId: String? = null,
    val conversationId: String? = null,
    val messageId: String = UUID.randomUUID().toString(),
    val direction: String = "inbound",
    val sendTime: Long = Date().time,
    val richControl: Map<String, Any> ?= mapOf(
        "value" to "cancelTopic",
        "uiMetadata" to mapOf(
            "restartConversation" to "true"
        ),
        "uiType" to "ContextualAction",
        "model" to mapOf(
            "type" to "task"
        )
    ),
)
