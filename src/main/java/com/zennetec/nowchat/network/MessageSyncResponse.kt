/*
 * Parsed sync reply: server response time, raw message maps and last-read serial number.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageSyncResponse(val responseTime: Long, val messages: List<Map<String, Any>>?, val lastReadSerialNumber: Int?)
