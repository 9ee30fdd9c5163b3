/*
 * Holds a message text and a status string, both required when parsed from JSON.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProgressMessage (
    val message: String,
    val status: String,
)
