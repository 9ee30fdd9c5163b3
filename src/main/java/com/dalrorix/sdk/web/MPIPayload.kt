package com.dalrorix.sdk.web

import kotlinx.serialization.Serializable

/**
 * The body of a message to or from the map page: [data] is a JSON string, [msgId] pairs a command
 * with its answer, and [error] is set on an answer that failed.
 */
@Serializable
data class MPIPayload(
    val data: String? = null,
    val msgId: String? = null,
    val error: String? = null
)
