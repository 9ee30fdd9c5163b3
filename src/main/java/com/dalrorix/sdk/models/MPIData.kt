package com.dalrorix.sdk.models

import com.dalrorix.sdk.safeDecodeFromString
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json

/**
 * Object containing all data for a single venue at a single point in time.
 */
@Serializable
class MPIData(
	val maps: List<MPIMap>,
	val polygons: List<MPINavigatable.MPIPolygon>,
	val locations: List<MPINavigatable.MPILocation>,
	val nodes: List<MPINavigatable.MPINode>,
	val vortexes: List<MPINavigatable.MPIVortex>,
	val mapGroups: List<MPIMapGroup>
) {
	companion object {
		/**
		 * Creates an MPIData object from an MPIVenueResponse object.
		 */
		@JvmStatic
		fun fromVenueResponse(response: MPIVenueResponse): MPIData? {
			return Json.safeDecodeFromString<MPIData>(response.data)
		}

		/**
		 * Creates an MPIData object from a string representing an MPIVenueResponse.
		 */
		@JvmStatic
		fun fromVenueResponse(response: String): MPIData? {
			val venueResponse = Json.safeDecodeFromString<MPIVenueResponse>(response)
			return venueResponse?.let { Json.safeDecodeFromString<MPIData>(it.data) }
		}

	}

	/**
	 * Not serialized; rebuilt from the lists whenever an instance is built or decoded. With
	 * duplicate ids, the last entry wins.
	 */
	@Transient
	internal val nodeMap = nodes.associateBy { it.id }

	@Transient
	internal val polygonMap = polygons.associateBy { it.id }

	@Transient
	internal val locationMap = locations.associateBy { it.id }

	@Transient
	internal val mapMap = maps.associateBy { it.id }

	@Transient
	internal val mapGroupMap = mapGroups.associateBy { it.id }


	/**
	 * This block must stay below the lookup maps, because initializers and init blocks run in
	 * declaration order and the maps would not exist yet.
	 */
	init {
		val polygonLocationMap = mutableMapOf<String, MutableList<MPINavigatable.MPILocation>>()

		for (location in locations) {
			// Ids with no matching node or polygon are dropped rather than failing.
			location.nodes = location._nodes.mapNotNull { nodeMap[it.node] }
			location.polygons = location._polygons.mapNotNull { polygonMap[it.id] }

			// Setup the polygonLocationMap to ensure that both the polygon and location are linked.
			location.polygons.forEach { polygon ->
				if (polygonLocationMap[polygon.id] == null) {
					polygonLocationMap[polygon.id] = mutableListOf(location)
				} else {
					polygonLocationMap[polygon.id]?.add(location)
				}
			}
		}

		polygons.forEach { polygon ->
			val polygonEntrances = if (polygon._entrances != null) {
				polygon._entrances.mapNotNull { nodeMap[it.id] }
			} else {
				emptyList()
			}
			polygon.entrances = polygonEntrances
			// Polygons that no location references get an empty list.
			polygon.locations = polygonLocationMap[polygon.id]?.toList() ?: emptyList()
		}

		maps.forEach { map ->
			map.group = mapGroupMap[map._group]
			mapGroupMap[map._group]?.maps?.add(map)
		}
	}
}
