package com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The name shown for a start or end location. It travels inside [SelectedStartLocation] in a
 * Bundle, so every variant is Parcelable.
 */
sealed class LocationName : Parcelable {

    /** A name the map provider returned for the tapped place. */
    @Parcelize
    data class MapProvidedLocationName(val name: String) : LocationName()

    /** The user's own current position. */
    @Parcelize
    data object YourLocationName : LocationName()

    /** The map returned no name for the place. */
    @Parcelize
    data object UnknownLocationName : LocationName()
}
