package com.dalrorix.sdk.models

import android.location.Location
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * A map level. The MPIMap can be used to translate latitude and longitude to x and y coordinate values that you can use in your map.
 *
 * Several pieces of information come along with the MPIMap:
 * - The id of the map group that this map belongs to
 * - Georeference data
 * - Scale information
 * - Elevation information
 */
@Serializable
data class MPIMap (
	val id: String,
	val name: String,
	val shortName: String,
	val elevation: Double? = null,
	val scale: Double? = null,
	val x_scale: Double? = null,
	@SerialName("group")
	val _group : String
){
	@Serializable
	data class MPIXY(
		val x: Double, val y: Double
	)
	@Serializable
	data class MPICoordinate (
		val x: Double,
		val y: Double,
		val latitude: Double,
		val longitude: Double,
		val map:MPIMap,
	)

	@Serializable
	data class MPIGeoreference(
		val control: MPIXY,
		val target: MPIXY
	)

	/**
	 * Defaults to an empty list when absent from the data, which leaves north null.
	 */
	internal val georeference: List<MPIGeoreference>? = emptyList()

	/**
	 * Not serialized, so it is null after decoding until assigned.
	 */
	@Transient
	var group: MPIMapGroup? = null


	private val north: Double?
	get() {
		// Any failure, including fewer than three georeference entries or a null list, is caught
		// here and makes north null.
		return try {
			val georeference1 = this.georeference?.get(0)
			val georeference2 = this.georeference?.get(2)

			// Create Location objects for both georeference points
			val ll1 = Location("ll1")
			// The target x holds latitude and target y holds longitude.
			ll1.latitude = georeference1!!.target.x
			ll1.longitude = georeference1.target.y

			val ll2 = Location("ll2")
			ll2.latitude = georeference2!!.target.x
			ll2.longitude = georeference2.target.y

			// Calculate bearing between the two Location points
			val results = floatArrayOf(0f, 0f, 0f)
			Location.distanceBetween(ll1.latitude, ll1.longitude, ll2.latitude, ll2.longitude, results)
			val bearing = results[2]  // Bearing is in results[2]
			// The bearing from distanceBetween is in degrees from -180 to 180; this maps it to 0
			// to 360, so -90 becomes 270.
			val normalizedBearing = (bearing + 360) % 360

			// Convert bearing to radians
			val bearingRad = normalizedBearing * Math.PI / 180

			// Calculate the angle between the geodesic line and Cartesian x-axis
			val geodesicAngle = bearingRad - atan2(
				(georeference2.control.y - georeference1.control.y),
				(georeference2.control.x - georeference1.control.x)
			) - Math.PI / 2

			-geodesicAngle
		} catch (e: Exception) {
			println("Couldn't Georeference")
			null
		}
	}

	/**
	 * Returns null only when scale and x_scale are both null. It throws when georeference is null
	 * or empty, or when north is null.
	 */
	fun createCoordinate(latitude: Double, longitude: Double): MPICoordinate? {
		val georeference1 = this.georeference?.get(0)

		val anchorLocation = Location("anchorLocation")
		anchorLocation.latitude = georeference1!!.target.x
		anchorLocation.longitude = georeference1.target.y

		// Create a target location from latitude and longitude
		val targetLocation = Location("targetLocation")
		targetLocation.latitude = latitude
		targetLocation.longitude = longitude

		// Calculate distance and bearing
		val results = FloatArray(3)
		Location.distanceBetween(
			anchorLocation.latitude,
			anchorLocation.longitude,
			targetLocation.latitude,
			targetLocation.longitude,
			results
		)
		val distance = results[0].toDouble() // Distance in meters
		val bearing = results[2] // Bearing in degrees

		// Convert bearing to radians
		val bearingRad = (bearing + 360) % 360 * Math.PI / 180

		// Scale the real-world distance to map units, falling back to the inverse of x_scale
		val worldWidthInMeters = distance
		var mapWidth = scale
		if (mapWidth == null) {
			if (x_scale == null) {
				println("Scale and x_scale are both null")
				return null
			}
			// Converts x_scale to map units per meter; an x_scale of 0.5 gives 2.
			mapWidth = 1 / x_scale
		}

		val scaledX = worldWidthInMeters * mapWidth

		// Use the bearing (angle) to get the final map coordinates
		val angleRad = bearingRad + north!!

		// Apply the angle to the scaled X in both X and Y axes
		val mapX = scaledX * sin(angleRad)
		val mapY = scaledX * cos(angleRad)

		// Add the offset from the georeference point
		val finalX = georeference1.control.x + mapX
		// The cosine part is subtracted, so a zero angle moves the point toward smaller y.
		val finalY = georeference1.control.y - mapY

		return MPICoordinate(finalX,finalY, latitude, longitude,this)
	}



}
