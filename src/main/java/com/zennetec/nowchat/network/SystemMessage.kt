/*
 * A ControlType variant that carries one required template file name and is read and written as
 * JSON.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SystemMessage(
    val templateFileName: String
) : ControlType()
