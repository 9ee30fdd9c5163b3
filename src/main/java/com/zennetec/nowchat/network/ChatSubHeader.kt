/*
 * Moshi-parsed chat sub-header: required error flag, optional message and type.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatSubHeader(
        val error: Boolean,
        val message: String?,
        val type: String?
)
