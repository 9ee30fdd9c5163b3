package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

/**
 * State of the blue dot; MPIBlueDotStateChange resolves it by ordinal.
 */
@Serializable
enum class MPIBlueDotState {
    NOT_LISTENING,
    LISTENING,
    HAS_POSITION,
    HAS_INDOOR_POSITION,
    LOCKED_ON_YOU,
    DISABLED
}
