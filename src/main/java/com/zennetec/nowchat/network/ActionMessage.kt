/*
 * A Moshi-serializable control type carrying a single action message type string.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ActionMessage(
  val actionMessageType: String,
) : ControlType()
