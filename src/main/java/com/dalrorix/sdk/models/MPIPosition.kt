package com.dalrorix.sdk.models

import kotlinx.serialization.Serializable

/**
 * A position fix handed to the map view to move the blue dot.
 *
 * @property timestamp - The time of the fix, in milliseconds.
 * @property coords - Where the fix is.
 * @property type - The result of the fix, such as "SUCCESS".
 * @property annotation - Optional extra information about the fix.
 */
@Serializable
data class MPIPosition(
    val timestamp: Double,
    val coords: MPICoordinates,
    val type: String? = null,
    val annotation: String? = null
) {
    /**
     * @property floorLevel - The floor the fix is on, when known.
     */
    @Serializable
    data class MPICoordinates(
        val latitude: Double,
        val longitude: Double,
        val accuracy: Double? = null,
        val floorLevel: Int? = null
    )
}
