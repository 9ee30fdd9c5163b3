package com.dalrorix.sdk.models

/**
 * Where the blue dot moved to: the map it is on, the nearest node of the map, and the fix it came
 * from.
 */
data class MPIBlueDotPositionUpdate(
    val map: MPIMap? = null,
    val nearestNode: MPINavigatable.MPINode? = null,
    val position: MPIPosition? = null,
    val bearing: Double? = null
)
