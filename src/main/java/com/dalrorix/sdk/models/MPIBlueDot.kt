package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

/**
 * The blue dot as last drawn by the map view.
 */
@Serializable
data class MPIBlueDot(
    val position: MPIPosition? = null,
    val bearing: Double? = null
)
