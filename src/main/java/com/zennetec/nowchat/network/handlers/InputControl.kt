/*
 * JSON model pairing a UI type string with optional metadata.
 */
package com.zennetec.nowchat.network.handlers

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InputControl(val uiType: String?, val uiMetadata: InputControlUiMetadata?)
