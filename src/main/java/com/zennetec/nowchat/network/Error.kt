/*
 * Moshi-serialized pair of optional message and type strings, both defaulting to null.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Error(
    var message: String? = null,
    var type: String? = null
)
