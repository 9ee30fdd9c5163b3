/*
 * Push aps payload where alert defaults to an empty PushAlert and "thread-id" maps to threadId.
 */
package com.zennetec.push

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushAps(val alert: PushAlert = PushAlert(null, null), @Json(name = "thread-id") val threadId: String?)
