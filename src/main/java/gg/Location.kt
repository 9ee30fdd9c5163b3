package gg

import com.alrirex.android.sdk.IALocation
import indoor.location.IndoorLocation

/**
 * An indoor location as the location providers emit it: its source, coordinates, floor and
 * accuracy in metres.
 */
data class Location(
    val source: LocationSource,
    val latitude: Double,
    val longitude: Double,
    val floor: Double,
    val accuracy: Double,
) {
    /** The same fix as the map's indoor location, named by its source. */
    fun toIndoorLocation(): IndoorLocation =
        IndoorLocation(source.name, latitude, longitude, floor.toFloat(), accuracy.toFloat())

    companion object {
        fun fromIALocation(iaLocation: IALocation): Location = Location(
            LocationSource.AlriRex,
            iaLocation.latitude,
            iaLocation.longitude,
            iaLocation.floorLevel.toDouble(),
            iaLocation.accuracy.toDouble(),
        )
    }
}
