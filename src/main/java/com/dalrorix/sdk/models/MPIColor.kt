package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

/**
 * Color given as hex string, opacity and rgba string.
 */
@Serializable
data class MPIColor(
    val hex: String,
    val opacity: Double,
    val rgba: String
)
