package mapclick

import com.zennetec.mobilesky.indoorMap.domain.model.MapModel.MapItem

/**
 * Stand-in for the map engine's click event, as the controllers' campus and reservation flows
 * emit it: a tap on a pin, a cluster or a place (with the map item tapped), or on the bare map,
 * and the map having loaded.
 */
sealed class MapClickEvent {
    data class PinClicked(val item: MapItem) : MapClickEvent()
    data class ClusterClicked(val item: MapItem) : MapClickEvent()
    data class PlaceClicked(val item: MapItem) : MapClickEvent()
    object MapClicked : MapClickEvent()
    object MapLongClicked : MapClickEvent()
    object MapLoaded : MapClickEvent()
}
