package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

/**
 * Camera state of the map view: FOLLOW keeps the camera on the blue dot, EXPLORE lets the user
 * move it freely. The page reports and takes these by ordinal.
 */
@Serializable
enum class MPIState {
    EXPLORE,
    FOLLOW
}
