package mapview

/**
 * The map view a reservation screen gets for its template, by the engine that draws it.
 */
sealed class MapViewResult {

    /** A Mapwize map: the view to attach, which carries its map controller. */
    data class Mapwize(private val mapView: MapwizeMapView) : MapViewResult() {
        fun view(): MapwizeMapView = mapView
    }
}
