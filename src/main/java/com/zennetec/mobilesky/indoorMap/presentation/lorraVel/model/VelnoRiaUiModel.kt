package com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One floor in the floor selector. The list is passed to the selector dialog in a Bundle and the
 * chosen floor comes back the same way. The id is the floor's sys id, which the map controller
 * selects by.
 */
@Parcelize
data class VelnoRiaUiModel(
    val id: String,
    val name: String,
    val isSelected: Boolean,
) : Parcelable
