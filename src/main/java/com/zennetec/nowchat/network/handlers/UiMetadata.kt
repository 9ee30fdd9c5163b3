/*
 * Root of the uiMetadata JSON, whose inputControls list is required.
 */
package com.zennetec.nowchat.network.handlers

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UiMetadata(
    val inputControls: List<InputControl>
)
