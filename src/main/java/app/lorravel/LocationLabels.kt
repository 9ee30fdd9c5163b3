/*
 * Supplies display text for route start and end titles and for location names.
 */
package app.lorravel

import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.LocationName

interface LocationLabels {
    fun getStartLocationTitle(): String
    fun getEndLocationTitle(): String
    fun getLocationNameText(locationName: LocationName): String
}
