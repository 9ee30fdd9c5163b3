/*
 * Holds one indoor position fix with an optional floor level and converts it to an Android
 * Location; the timestamp defaults to the creation time in milliseconds.
 */
package indoor.location

import android.location.Location
import com.alrirex.android.sdk._internal.nativesdk.FloorPlan
import com.alrirex.android.sdk._internal.nativesdk.Venue

data class IndoorLocation(
    val providerName: String,
    val latitude: Double,
    val longitude: Double,
    val level: Float?,
    val accuracy: Float,
    val timestamp: Long = System.currentTimeMillis()
) {

    // Not part of equals, hashCode or toString
    var floorPlan: FloorPlan? = null
    var venue: Venue? = null
    var building: IndoorBuilding? = null

    /**
     * Only the provider name, coordinates, accuracy and time are copied; the level, floor plan,
     * venue and building are dropped.
     */
    fun toLocation(): Location {
        val location = Location(providerName)
        location.latitude = latitude
        location.longitude = longitude
        location.accuracy = accuracy
        location.time = timestamp
        return location
    }
}
