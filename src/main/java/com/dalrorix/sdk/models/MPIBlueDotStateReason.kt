/*
 * Declaration order sets each reason's ordinal, which state changes use to decode their reason
 * field.
 */
package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

/**
 * Reason for state change.
 */
@Serializable
enum class MPIBlueDotStateReason {
    OUTSIDE_MAP,
    NO_POSITIONS_PROVIDED,
    GEOLOCATION_PROVIDER_ERROR,
    CUSTOM_GEOLOCATION_PROVIDER_ERROR
}
