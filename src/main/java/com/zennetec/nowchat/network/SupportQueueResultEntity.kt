/*
 * Wraps a single required ResultEntity stored under the JSON key result.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SupportQueueResultEntity(
    val result: ResultEntity
)
