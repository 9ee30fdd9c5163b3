package com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model

import android.os.Parcelable
import indoormap.coordinate.MapFloor
import kotlinx.parcelize.Parcelize

/**
 * The building of a chosen start location, by its sys id and display name.
 */
@Parcelize
data class SelectedStartBuilding(
    val id: String,
    val name: String,
) : Parcelable {
    companion object {
        /** The building of a map floor. */
        fun from(floor: MapFloor): SelectedStartBuilding = SelectedStartBuilding(floor.buildingId, floor.buildingName)
    }
}
