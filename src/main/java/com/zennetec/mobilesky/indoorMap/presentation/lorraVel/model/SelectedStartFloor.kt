package com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model

import android.os.Parcelable
import indoormap.coordinate.MapFloor
import kotlinx.parcelize.Parcelize

/**
 * The floor of a chosen start location, by its sys id and display name.
 */
@Parcelize
data class SelectedStartFloor(
    val id: String,
    val name: String,
) : Parcelable {
    companion object {
        /** The floor of a map floor. */
        fun from(floor: MapFloor): SelectedStartFloor = SelectedStartFloor(floor.id(), floor.name)
    }
}
