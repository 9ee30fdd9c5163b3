/*
 * Holds an optional position and its timestamp. Two instances are equal when all three fields
 * match, with null matching only null, and the hash uses the same three fields.
 */
package app.network

import java.util.Objects

data class GeoLocationData(
	val latitude: Double?,
	val longitude: Double?,
	val timestamp: Long?
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other == null || javaClass != other.javaClass) return false
		other as GeoLocationData
		return latitude == other.latitude && longitude == other.longitude && timestamp == other.timestamp
	}

	override fun hashCode(): Int = Objects.hash(latitude, longitude, timestamp)
}
