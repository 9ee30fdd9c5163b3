/*
 * Kinds of step in directions, each serialized by its @SerialName, so JSON carries "TakeVortex",
 * not "TAKE_VORTEX".
 */
package com.dalrorix.sdk.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MPIActionType {
    @SerialName("Arrival") ARRIVAL,
    @SerialName("Departure") DEPARTURE,
    @SerialName("TakeVortex") TAKE_VORTEX,
    @SerialName("ExitVortex") EXIT_VORTEX,
    @SerialName("Turn") TURN
}
