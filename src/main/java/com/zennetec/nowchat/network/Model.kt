/*
 * A ControlType variant whose name and type are both non-null, so both are required when parsed.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Model(
        val name: String,
        val type: String
) : ControlType()
