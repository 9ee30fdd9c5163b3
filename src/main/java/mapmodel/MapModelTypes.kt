package mapmodel

/*
 * Stand-ins for the indoor map engine's value types that IndoorMapController takes and returns.
 */

/** A point on the map: inside a building (on a floor) or outdoors. */
sealed class Coordinate {
    class Indoor : Coordinate()
    class Outdoor : Coordinate()
}

/** An event the map engine reports to observeMapEvents collectors. */
class MapEvent

/** The key a marker is added under and later removed with. */
class MapMarkerKey

/** The display state a place is styled with. */
class MapUiState
