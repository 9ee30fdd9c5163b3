/*
 * Wraps an optional list of TopButtonConfig entries for an input control.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InputControlUiMetadata(
    val options: List<TopButtonConfig>?
)
