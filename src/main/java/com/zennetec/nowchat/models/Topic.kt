/*
 * A topic record for Moshi in which every field is nullable, so a missing JSON key gives null.
 */
package com.zennetec.nowchat.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Topic(
    val type: String?,
    val topicName: String?,
    val title: String?,
    val topicId: String?
)
