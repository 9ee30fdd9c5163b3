/*
 * Holds an input control's UI type and its metadata, both of which may be null.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InputControl(
    val uiType: String?,
    val uiMetadata: InputControlUiMetadata?
)
