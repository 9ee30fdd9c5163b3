/*
 * Adapts a possibly null map view to the map controller interface and hands each call straight to
 * the view. When the view is null, every call does nothing and the getters return null.
 */
package custommap

import android.annotation.SuppressLint
import android.view.View
import com.dalrorix.sdk.MPIMapView
import com.dalrorix.sdk.listeners.MPIMapViewListener
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable
import com.dalrorix.sdk.models.MPIVenueResponse
import com.dalrorix.sdk.web.MPIError
import com.dalrorix.sdk.web.MPIOptions
import custommap2.MapViewController

// Members not overridden here keep the interface's default implementations.
class MapViewAdapter(private val mapView: MPIMapView?) : MapViewController {
    override fun addMapListener(mapListener: MPIMapViewListener?) {
        // Assigns the view's single listener property, so a later call replaces the earlier
        // listener, and passing null leaves no listener set.
        mapView?.listener = mapListener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setTouchListener(listener: View.OnTouchListener) {
        mapView?.setOnTouchListener(listener)
    }

    override fun getMapId(): String? {
        return mapView?.currentMap?.id
    }

    override fun getMap(): MPIMap? {
        return mapView?.currentMap
    }

    override fun setMap(map: String, completionCallback: ((String) -> Unit)?) {
        // Wraps the callback so a null result from the view arrives as an empty string, matching
        // the interface's non-null String; a null callback is passed on as null.
        mapView?.setMap(map, completionCallback?.let { callback -> { result: String? -> callback(result.orEmpty()) } })
    }

    override fun showVenue(
        venueResponse: MPIVenueResponse,
        showVenueOptions: MPIOptions.ShowVenue,
        errorCallback: ((MPIError) -> Unit)?,
    ) {
        mapView?.showVenue(venueResponse, showVenueOptions, errorCallback)
    }

    override fun focusOn(mpiFocus: MPIOptions.Focus) {
        mapView?.focusOn(mpiFocus)
    }

    override fun highlightPolygon(
        polygon: MPINavigatable.MPIPolygon,
        color: String,
        opacity: Double,
    ) {
        mapView?.setPolygonColor(polygon, color, opacity = opacity)
    }
}
