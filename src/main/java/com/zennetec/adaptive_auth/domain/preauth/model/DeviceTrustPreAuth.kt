package com.zennetec.adaptive_auth.domain.preauth.model

/**
 * The device trust part of an instance's pre-auth response: whether device trust is on, whether
 * the device's token is still valid, the WebView token timeout and whether the user may skip.
 */
data class DeviceTrustPreAuth(
    val enabled: Boolean? = null,
    val deviceTokenValid: Boolean? = null,
    val webViewTokenTimeout: Int? = null,
    val showSkip: Boolean? = null
)
