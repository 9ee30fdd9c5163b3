package com.zennetec.mobilesky.indoorMap.presentation.lorraVel

/**
 * Describes a failure of the indoor map on the edit-start-location screen.
 */
sealed class IndoorMapLorraVelFailure(
    override val message: String
) : Exception() {
    object FailedToGetMapView :
        IndoorMapLorraVelFailure("Failed to get the map view")
}
