package com.dalrorix.sdk.web

/**
 * A decoded message from the map page.
 */
data class MPIWebViewMessage(
    val event: MPIEvent,
    val payload: MPIPayload
)
