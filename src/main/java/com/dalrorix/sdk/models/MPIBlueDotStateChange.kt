/*
 * Holds a blue-dot state change whose fields arrive as integer enum ordinals and turns each into
 * its enum value when the object is built. Marker visibility and reason stay null when their
 * ordinals are absent.
 */
package com.dalrorix.sdk.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Serialized with the raw enum ordinals; the enum values are resolved from them on construction.
 */
@Serializable
open class MPIBlueDotStateChange (@SerialName("name") val internalName: Int,
                                  @SerialName("markerVisibility") val internalMarkerVisibility: Int? = null,
                                  @SerialName("reason") val internalReason: Int? = null,
                                  val message: String? = null) {
    /**
     * Indexes values() directly, so an ordinal outside the enum's range throws during
     * construction.
     */
    @Transient
    val name: MPIBlueDotState = MPIBlueDotState.values()[internalName]

    @Transient
    val markerVisibility: MPIMarkerState? =
        if (internalMarkerVisibility != null) {
            MPIMarkerState.values()[internalMarkerVisibility]
        } else {
            null
        }

    @Transient
    val reason: MPIBlueDotStateReason? =
        if (internalReason != null) {
            // For example, internal reason 1 gives NO_POSITIONS_PROVIDED.
            MPIBlueDotStateReason.values()[internalReason]
        } else {
            null
        }
    
}
