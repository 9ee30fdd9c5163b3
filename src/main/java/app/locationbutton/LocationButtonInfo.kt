package app.locationbutton

import android.graphics.Bitmap

/** What a visible location button points at, and the icon it shows for it. */
data class LocationButtonInfo(
    val target: LocationTarget,
    val icon: Bitmap
)
