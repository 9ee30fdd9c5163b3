/*
 * JSON model holding an optional list of TopButtonConfig options.
 */
package com.zennetec.nowchat.network.handlers

import com.zennetec.nowchat.network.TopButtonConfig
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InputControlUiMetadata(val options: List<TopButtonConfig>?)
