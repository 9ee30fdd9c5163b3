/*
 * A topic group with an optional label, read by a Moshi-generated adapter.
 */
package com.zennetec.nowchat.ui.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopicPickerCategory(
    val label: String?,

    val topics: List<Option<String>>,
)
