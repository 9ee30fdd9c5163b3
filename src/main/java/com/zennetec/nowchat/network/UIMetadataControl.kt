package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

/**
 * Control type carrying UI metadata: the item type, an optional label and whether it is required.
 */
@JsonClass(generateAdapter = true)
data class UIMetadataControl(
    val itemType: String,
    val label: String? = null,
    val required: Boolean
): ControlType()
