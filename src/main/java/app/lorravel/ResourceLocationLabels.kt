/*
 * Resolves the labels from Android string resources, but passes map-provided location names
 * through unchanged.
 */
package app.lorravel

import android.content.res.Resources
import app.res.Strings
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.LocationName

class ResourceLocationLabels(
    private val resources: Resources
) : LocationLabels {
    override fun getStartLocationTitle(): String = resources.getString(Strings.startLocationTitle)

    override fun getEndLocationTitle(): String = resources.getString(Strings.endLocationTitle)

    override fun getLocationNameText(locationName: LocationName): String {
        // The when has no else branch, so adding a LocationName subtype will not compile until it
        // gets a case here.
        return when (locationName) {
            is LocationName.MapProvidedLocationName -> locationName.name
            // Both placeholder cases are matched as single objects, not by type.
            LocationName.YourLocationName -> resources.getString(Strings.yourLocation)
            LocationName.UnknownLocationName -> resources.getString(Strings.unknownLocation)
        }
    }
}
