/*
 * Puts the map view behind one set of calls for loading maps and venues, moving the camera,
 * drawing journeys, pins and highlights, and turning the blue dot on and off. Only getMap,
 * focusOn, setMap and getMapId must be implemented. Every other member has an empty default body,
 * so an implementation that does not override one silently ignores that call. LocationWaiter calls
 * getMap for each combined location value.
 */
package custommap2

import android.view.View
import com.dalrorix.sdk.listeners.MPIMapViewListener
import com.dalrorix.sdk.models.MPIDirections
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable
import com.dalrorix.sdk.models.MPIPosition
import com.dalrorix.sdk.models.MPIState
import com.dalrorix.sdk.models.MPIVenueResponse
import com.dalrorix.sdk.web.MPIError
import com.dalrorix.sdk.web.MPIOptions

interface MapViewController {

    /**
     * May return null, and LocationWaiter passes that result straight into its range check.
     */
    fun getMap(): MPIMap?

    fun addMapListener(listener: MPIMapViewListener?) {}

    fun focusOn(mpiFocus: MPIOptions.Focus)

    /**
     * The completion callback defaults to null, so callers may leave it out.
     */
    fun setMap(map: String, completionCallback: ((String) -> Unit)? = null)

    fun showVenue(
        venueResponse: MPIVenueResponse,
        showVenueOptions: MPIOptions.ShowVenue,
        errorCallback: ((MPIError) -> Unit)?
    ) { }

    fun drawJourney(
        directions: MPIDirections,
        options: MPIOptions.Journey,
    ) { }

    fun clearJourney() { }

    fun navigateToPolygon(
        destination: MPINavigatable.MPIPolygon,
        nearestNode: MPINavigatable.MPINode,
        accessibility: Boolean,
    ) { }

    fun resetCamera() { }

    /**
     * Updates the current user position.
     */
    fun updatePosition(
        position: MPIPosition
    ) { }

    fun highlightPolygon(polygon: MPINavigatable.MPIPolygon, color: String, opacity: Double) { }

    fun setMapState(state: MPIState) { }

    fun getMapId(): String?

    fun enableBlueDot() { }

    fun disableBlueDot() { }

    fun setTouchListener(listener: View.OnTouchListener) { }

    fun clearPins() { }

    fun showPinAtNode(startLocation: MPINavigatable.MPINode, pinHtml: String) { }

    fun showStartPin(startLocation: MPINavigatable.MPINode, pinHtml: String) { }

    fun showDestinationPin(destination: MPINavigatable.MPINode, pinHtml: String) { }

    fun clearSelection() { }
}
