/*
 * Moshi-serialized pair of an optional UI type string and its required UiMetadata.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.network.handlers.UiMetadata
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContextualActionControl(
    val uiType: String?,
    val uiMetadata: UiMetadata
)
