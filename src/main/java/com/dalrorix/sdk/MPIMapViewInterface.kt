package com.dalrorix.sdk

import com.dalrorix.sdk.models.MPIDirections
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable
import com.dalrorix.sdk.models.MPIPosition
import com.dalrorix.sdk.models.MPIVenueResponse
import com.dalrorix.sdk.web.MPIError
import com.dalrorix.sdk.web.MPIOptions

/**
 * Operations on a map view. Many come in pairs that take either a model object or its string id,
 * with otherwise identical parameters.
 */
interface MPIMapViewInterface {
    fun loadVenue(options: MPIOptions.Init, showVenueOptions: MPIOptions.ShowVenue? = null, errorCallback: ((MPIError) -> Unit)? = null)
    fun showVenue(venueResponse: MPIVenueResponse, showVenueOptions: MPIOptions.ShowVenue? = null, errorCallback: ((MPIError) -> Unit)? = null)
    /**
     * Overload that takes the venue response as a raw string instead of an MPIVenueResponse.
     */
    fun showVenue(venueResponse: String, showVenueOptions: MPIOptions.ShowVenue? = null, errorCallback: ((MPIError) -> Unit)? = null)
    fun setMap(map: MPIMap, completionCallback: ((String?) -> Unit)? = null)
    fun setMap(mapId: String, completionCallback: ((String?) -> Unit)? = null)
    fun focusOn(focusOptions: MPIOptions.Focus)
    /**
     * Opacity defaults to 1.0. The text colour is optional and may be left null.
     */
    fun setPolygonColor(polygon: MPINavigatable.MPIPolygon, color: String, textColor: String? = null, opacity: Double = 1.0)
    fun setPolygonColor(polygonId:String, color: String, textColor: String? = null, opacity: Double = 1.0)
    fun labelPolygon(polygon: MPINavigatable.MPIPolygon, options: MPIOptions.Label)
    fun labelPolygon(polygonId: String, options: MPIOptions.Label)
    fun removeAllLabels()
    fun clearAllPolygonColors(completionCallback: ((String?) -> Unit)? = null)
    fun addInteractivePolygon(polygon: MPINavigatable.MPIPolygon)
    fun addInteractivePolygon(polygonId: String)
    fun drawPath(path: List<MPINavigatable.MPINode>, pathOptions: MPIOptions.Path? = null)
    fun removeAllPaths(completionCallback: ((String?) -> Unit)? = null)
    /**
     * x and y are screen coordinates and the map is optional. The node comes back through the
     * callback instead of being returned, and may be null.
     */
    fun getNearestNodeByScreenCoordinates(x: Int, y: Int, map: MPIMap? = null, nearestNodeCallback: ((MPINavigatable.MPINode?) -> Unit))
    /**
     * Accessible routing is on by default. Directions come back through the callback instead of
     * being returned, and may be null.
     */
    fun getDirections(to: MPINavigatable, from: MPINavigatable, accessible: Boolean = true, directionsCallback: (MPIDirections?) -> Unit)
    fun drawJourney(directions: MPIDirections, options: MPIOptions.Journey? = null)
    /**
     * Called with no arguments, it uses a default MPIOptions.BlueDot().
     */
    fun enableBlueDot(options: MPIOptions.BlueDot = MPIOptions.BlueDot())
    fun updatePosition(position: MPIPosition)
    fun disableBlueDot()
    /**
     * Create a new Marker on the MapView.
     * Given a Map node and an HTML/React element, this function will mount the given element at the given node,
     * and will return a unique Id for that Marker. The Marker Id can be used to perform operations on the Marker.
     * @param node A Map node.
     * @param contentHtml HTML/React element
     * @param markerOptions Optional properties of the Marker.
     * @return Marker Id
     */
    fun createMarker(node: MPINavigatable.MPINode, contentHtml: String, markerOptions: MPIOptions.Marker = MPIOptions.Marker()): String
    /**
     * Clear a single Marker mounted on the MapView.
     * Given the Id of a Marker, this function will remove the Marker and its content from the MapView.
     * @param markerId string
     */
    fun removeMarker(markerId: String)
    /**
     * Clear the Path and destination Marker of a Journey.
     * Following a call to drawJourney(), this function will clear the highlighted Path and remove the destination Maker from the given Directions.
     */
    fun clearJourney()
}
