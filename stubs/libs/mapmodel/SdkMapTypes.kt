// Stand-in for the indoor map engine's value types (scrambled package mapmodel) that the engine's
// map controller interface (indoor.map.IndoorMapController) takes and returns; no registry here
// serves the engine. Plain value holders, no rendering behind them.
package mapmodel

import mapoptions.MarkerOptions

/** A point on the map. */
data class AttachmentItem(val latitude: Double, val longitude: Double)

/** Where the camera looks and how close. */
data class CameraPosition(val target: AttachmentItem?, val zoom: Double?)

/** One way of travelling a route (walking, accessible, ...). */
data class DirectionMode(val id: String, val name: String)

/** A piece of a route drawn on one floor. */
data class MapSegment(val floorSysId: String?, val points: List<AttachmentItem>)

/** A computed route: its segments in walking order. */
data class DirectionData(val directionMode: DirectionMode, val segments: List<MapSegment>)

/** The style a place is drawn with. */
data class KeyboardUtils2(val color: String?, val opacity: Float?)

/** A drawn layer of the route legs. */
data class MapLayerInfo(val id: String, val floorSysId: String?)

/** A marker on the map. */
data class MapMarker(val coordinate: AttachmentItem, val options: MarkerOptions)

/** A place's outline. */
data class MapPolygon(val sysId: String, val points: List<AttachmentItem>)

/** One end of a route: a coordinate, or a place by sys_id. */
sealed class RoutePoint {
    data class Point(val coordinate: AttachmentItem) : RoutePoint()
    data class Place(val sysId: String) : RoutePoint()
}

/** The engine's map entities. */
sealed class MapModels {
    abstract val sysId: String

    data class Campus(override val sysId: String, val name: String) : MapModels()
    data class Building(override val sysId: String, val name: String) : MapModels()
    data class Floor(override val sysId: String, val name: String, val buildingSysId: String?) : MapModels()
    data class Place(override val sysId: String, val name: String) : MapModels()
}
