package indoormap.delegate

import kg.MapMarkerKey
import vd.ClickTarget
import vd.MapMarker
import zd.Floor

/**
 * The delegate's view of the map: the selected campus, building and floor, and the markers placed,
 * by key.
 */
class MapControllerView {
    var currentCampus: ClickTarget.Campus? = null
    var currentBuilding: ClickTarget.Building? = null
    var floor: Floor? = null
    val markers: MutableMap<MapMarkerKey, MapMarker> = mutableMapOf()
}
