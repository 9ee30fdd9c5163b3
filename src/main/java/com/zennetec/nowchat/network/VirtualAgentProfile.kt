/*
 * Carries an agent profile's optional avatar and name, mapped to JSON by Moshi.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VirtualAgentProfile(val avatar: String?, @Json(name = "name") val name: String?)
