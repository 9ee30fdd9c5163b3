package app.event

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.events.Event

/**
 * The events of a button's stored metadata JSON, keyed by event id.
 */
data class ButtonEventsResponse(
    @SerializedName("Events")
    val events: Map<String, Event>?
)
