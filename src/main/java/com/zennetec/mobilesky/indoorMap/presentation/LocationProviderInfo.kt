package com.zennetec.mobilesky.indoorMap.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Which indoor positioning source a map template uses. None means the map has no positioning, so
 * the user picks the start location by hand.
 */
sealed class LocationProviderInfo : Parcelable {

    @Parcelize
    data object None : LocationProviderInfo()

    /** Indoor positioning through AlriRex, with the credentials the template carries. */
    @Parcelize
    data class AlriRex(
        val apiKey: String,
        val apiSecret: String,
    ) : LocationProviderInfo()

    /** A simulated walk: the points of a route file in the app's assets, played one per second. */
    @Parcelize
    data class Simulated(val simulatedRouteFileName: String) : LocationProviderInfo()

    /** Holds the resolution of an info to its location provider (see app.editstart). */
    companion object
}
