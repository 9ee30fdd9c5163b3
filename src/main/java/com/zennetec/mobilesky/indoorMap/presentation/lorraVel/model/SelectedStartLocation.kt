package com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The start location picked on the edit-start-location screen. It is handed back to the caller
 * through a fragment result Bundle. Building and floor are null when the tap did not land on a
 * floor.
 */
@Parcelize
data class SelectedStartLocation(
    val name: LocationName,
    val x: Double,
    val y: Double,
    val building: SelectedStartBuilding?,
    val floor: SelectedStartFloor?,
) : Parcelable
