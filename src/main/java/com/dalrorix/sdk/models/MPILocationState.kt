/*
 * Decoding requires type, while start and end default to null when absent.
 */
package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

@Serializable
data class MPILocationState(
    val type: String,
    val start: String? = null,
    val end: String? = null
)
