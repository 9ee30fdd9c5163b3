/*
 * Each subclass holds the fields of one command or answer; a caller builds one, turns it into JSON
 * with toSafeString and wraps that in an MPIPayload sent with a BaseEvent, as MPIBlueDotManager
 * does; the Result classes default their payload so an answer without one still decodes.
 */
package com.dalrorix.sdk.web

import com.dalrorix.sdk.models.MPIDirections
import com.dalrorix.sdk.models.MPIMap
import com.dalrorix.sdk.models.MPINavigatable
import com.dalrorix.sdk.models.MPIPosition
import com.dalrorix.sdk.models.MPITinyObject
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * The data of each command sent to the map page, and of the answers read back.
 */
sealed class MPIWebData {

    /**
     * The JSON of this data, or "{}" when it can't be encoded.
     */
    fun toSafeString(): String {
        // A failure to find a serializer or to encode falls back to the empty object instead of
        // throwing.
        return try {
            // The serializer comes from the runtime subclass, so the JSON holds only that
            // subclass's properties, with no type discriminator.
            Json.encodeToString(serializer(this.javaClass), this)
        } catch (e: Exception) {
            // Callers just get "{}", which GetDirectionsResult() also yields because default Json
            // omits properties left at their defaults.
            println("Failed to encode to string")
            "{}"
        }
    }

    @Serializable
    data class Init(
        val showVenueOptions: MPIOptions.ShowVenue,
        val options: MPIOptions.Init
    ) : MPIWebData() {
        /**
         * Only Init overrides toString, so interpolating it gives its JSON while other subclasses
         * keep the data-class form.
         */
        override fun toString(): String = toSafeString()
    }

    /**
     * venueData is encoded as a JSON string value, so any JSON it holds arrives as escaped text.
     */
    @Serializable
    data class ShowVenue(
        val showVenueOptions: MPIOptions.ShowVenue?,
        val venueData: String
    ) : MPIWebData()

    @Serializable
    data class SetMap(val mapId: String) : MPIWebData()

    @Serializable
    data class PolygonId(val polygonId: String) : MPIWebData()

    @Serializable
    data class SetPolygon(
        val polygonId: String,
        val color: String,
        val textColor: String?,
        val opacity: Double
    ) : MPIWebData()

    @Serializable
    data class LabelPolygon(
        val polygonId: String,
        val options: MPIOptions.Label
    ) : MPIWebData()

    @Serializable
    data class Focus(val options: MPIOptions.InternalFocus) : MPIWebData()

    @Serializable
    data class DrawPath(
        val path: List<String>,
        val pathOptions: MPIOptions.Path
    ) : MPIWebData()

    @Serializable
    data class DrawJourney(
        val directions: MPIDirections,
        val options: MPIOptions.Journey?
    ) : MPIWebData()

    @Serializable
    data class GetDirections(
        val to: MPITinyObject,
        val from: MPITinyObject,
        val accessible: Boolean
    ) : MPIWebData()

    /**
     * An answer with no payload key decodes with payload null instead of failing.
     */
    @Serializable
    data class GetDirectionsResult(val payload: MPIDirections? = null) : MPIWebData()

    /**
     * x and y are in dp.
     */
    @Serializable
    data class GetNearestNodeScreen(
        val x: Int,
        val y: Int,
        val map: MPIMap?
    ) : MPIWebData()

    @Serializable
    data class GetNearestNodeScreenResult(val payload: MPINavigatable.MPINode? = null) : MPIWebData()

    @Serializable
    data class EnableBluedot(val options: MPIOptions.BlueDot) : MPIWebData()

    /**
     * state is an ordinal: MPIBlueDotManager sends MPIState.ordinal, so EXPLORE goes as 0 and
     * FOLLOW as 1, and reordering MPIState changes what the page gets.
     */
    @Serializable
    data class BlueDotState(val state: Int) : MPIWebData()

    @Serializable
    data class OverrideLocation(val position: MPIPosition) : MPIWebData()

    @Serializable
    data class CreateMarker(
        val node: MPINavigatable.MPINode,
        val contentHtml: String,
        val options: MPIOptions.Marker
    ) : MPIWebData()

    @Serializable
    data class RemoveMarker(val markerId: String) : MPIWebData()

    @Serializable
    data class SetBackgroundColor(val backgroundColor: String) : MPIWebData()
}
