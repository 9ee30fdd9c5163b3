package com.zennetec.mobilesky.indoorMap.domain.model

import mapdata.Attribution
import mapdata.MapLegend

/**
 * Stand-in for the indoor map engine's model that the map controllers hand back: the campus a
 * route is computed on, the items (buildings, floors, places) of the map, a marker placed on it
 * and the map's settings. The engine itself is not part of this tree.
 */
object MapModel {
    class Campus

    /** An item of the map (building, floor or place), by its id, with the floor it lies on. */
    class MapItem(val id: String, val floorSysId: String, val floorName: String)

    class MapMarker

    /** The map's settings: the credits its data sources ask to show and its legend entries. */
    class MapSettings(
        val attributions: List<Attribution>,
        val legend: List<MapLegend>,
    )
}
