/*
 * Pairs a raw message map with the MessageType assigned to it.
 */
package com.zennetec.nowchat.network

data class MessageInfo(
    val data: Map<String, Any>,
    val messageType: MessageType,
)
