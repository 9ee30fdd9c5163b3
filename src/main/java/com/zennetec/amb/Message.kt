/*
 * Generic message in which every field is nullable; only subscription, successful and error have
 * constructor defaults, and the generated adapter tracks these in its mask.
 */
package com.zennetec.amb

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Message(
    val channel: String?,
    val clientId: String?,
    val subscription: String? = null,
    val successful: Boolean? = null,
    val error: String? = null,
    val data: Map<String, Any>?,
    val ext: Map<String, Any>?,
    val advice: Advice?
) {
}
