/*
 * Carries a session request; deviceType and direction have defaults, and only userContextDataMap
 * may be null.
 */
package com.zennetec.sdk.rest.bodies

data class SessionRequestDto(
    val deviceId: String,
    val vendorId: String,
    val deviceType: String = "android",
    val direction: String = "inbound",
    val contextData: Map<String, Any>,
    val userContextDataMap: Map<String, Any>? = null,
)
