package com.zennetec.mobilesky.indoorMap.domain.model

/**
 * Stand-in for the indoor map engine's model that the map controllers hand back: the campus a
 * route is computed on, the items (buildings, floors, places) of the map, a marker placed on it
 * and the map's settings. The engine itself is not part of this tree.
 */
object MapModel {
    class Campus

    class MapItem

    class MapMarker

    class MapSettings
}
