package com.zennetec.nowchat.network

import com.zennetec.nowchat.NowChatLog

/**
 * Every entry is logged at debug level, value included, before the map is wrapped as it stands.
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
    // Mutates and returns the same map; an existing sessionId is kept when the given one is null,
    // and "@class" is stripped.
    this["direction"] = "inbound"
    this["sendTime"] = System.currentTimeMillis()
    this["messageId"] = responseDataMessageId
    sessionId?.let {
        this["sessionId"] = it
    }
    this.remove("@class")

    return this
}
