package com.zennetec.nowchat.network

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
