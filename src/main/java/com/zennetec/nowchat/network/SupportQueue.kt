/*
 * A support queue record in which every member is nullable; the JSON key @type maps to the type
 * property.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SupportQueue(

    @Json(name = "@type")
    val type: String?,

    var active: Boolean?,

    var averageWaitTime: String?,

    val sysId: String?,

    val queueAmbChannel: String?
)
