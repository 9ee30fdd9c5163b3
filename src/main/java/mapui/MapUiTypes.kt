package mapui

import mapdata.MapArea

/** Whether and how the camera follows the user's location; Default leaves the camera alone. */
enum class FollowUserMode { Default, Follow, FollowWithHeading }

/** A marker on a route's direction (start, turn, floor change, end) at a point on a floor. */
data class DirectionMarker(val latitude: Double, val longitude: Double, val floor: MapArea.Floor?, val icon: String)

/** How the map displays its content (the map state's display mode). */
enum class GlobalSearchViewModel { Map, Search, Directions }
