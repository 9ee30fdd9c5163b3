/*
 * Request body naming the event by its required eventId; Gson skips null fields by default, so
 * unset context and time zone are omitted.
 */
package com.zennetec.sdk.rest.models.events

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class EventResultBody (
    @SerializedName("Context")
    val context: JsonElement? = null,
    @SerializedName("TimeZoneId")
    val timeZoneId: String? = null,
    @SerializedName("EventId")
    val eventId: String
)
