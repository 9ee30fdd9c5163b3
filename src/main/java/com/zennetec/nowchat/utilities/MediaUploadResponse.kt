/*
 * Holds the single parsed result object of a media API reply.
 */
package com.zennetec.nowchat.utilities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaUploadResponse(
    val result: Result
)
