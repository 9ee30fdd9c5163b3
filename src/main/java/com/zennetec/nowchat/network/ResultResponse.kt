/*
 * Generic envelope that holds the payload under a result key.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResultResponse<out T>(
    val result: T
)
