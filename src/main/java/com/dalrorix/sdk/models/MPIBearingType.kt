/*
 * Bearings serialize as their @SerialName text, and decoding is case-sensitive, so "straight"
 * matches no constant and throws.
 */
package com.dalrorix.sdk.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MPIBearingType {
    @SerialName("Straight") STRAIGHT,
    @SerialName("Right") RIGHT,
    @SerialName("SlightRight") SLIGHT_RIGHT,
    @SerialName("Left") LEFT,
    @SerialName("SlightLeft") SLIGHT_LEFT
}
