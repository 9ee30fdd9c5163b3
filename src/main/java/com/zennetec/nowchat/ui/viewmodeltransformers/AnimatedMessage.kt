package com.zennetec.nowchat.ui.viewmodeltransformers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Title and subtitle of an animated message.
 * */
@JsonClass(generateAdapter = true)
data class AnimatedMessage(
        @param:Json(name = "title") val title: String?,
        @param:Json(name = "subtitle") val subtitle: String?
)
