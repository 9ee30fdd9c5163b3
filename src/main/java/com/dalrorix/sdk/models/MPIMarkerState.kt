package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

/**
 * How the blue dot marker is drawn; MPIBlueDotStateChange resolves it by ordinal.
 */
@Serializable
enum class MPIMarkerState {
    HIDDEN,
    NORMAL,
    INACTIVE,
    UNCERTAIN
}
