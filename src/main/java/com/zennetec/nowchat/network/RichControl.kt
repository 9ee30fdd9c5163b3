/*
 * Describes one input or output control decoded with Moshi; only uiType and type lack defaults, so
 * other JSON keys may be absent.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RichControl(
    val uiType: String?,
    val type: Type,
    val value: String? = null,
    val model: Model? = null,
    val uiMetaData: UIMetadataControl? = null,
    val progressMessages: List<ProgressMessage> = emptyList(),
    val header: String = ""
) : ControlType() {
    enum class Type {
        INPUT,
        OUTPUT
    }
}
