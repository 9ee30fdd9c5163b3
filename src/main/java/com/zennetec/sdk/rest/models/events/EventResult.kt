/*
 * Holds the parsed response to an event: actions, shared properties, raw context JSON and item
 * views, all nullable because Gson leaves absent keys null. An action lists popup ids, and
 * commonProperties.popups is keyed by string ids.
 */
package com.zennetec.sdk.rest.models.events

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.popups.PopupItemModel
import com.zennetec.sdk.rest.models.sgv.ItemView

data class EventResult (
    @SerializedName("Actions")
    val eventResultActions: List<EventResultAction>?,
    @SerializedName("CommonProperties")
    val commonProperties: CommonProperties?,
    @SerializedName("Context")
    val context: JsonObject?,
    @SerializedName("Id")
    val id: String?,
    @SerializedName("ItemViews")
    val itemViews: List<ItemView>?,
    @SerializedName("Name")
    val name: String?,
    @SerializedName("Type")
    val eventType: Event.EventType? = null
)
{
    data class EventResultAction(
        @SerializedName("Id")
        val id: String?,
        @SerializedName("PopupIds")
        val popupIds: List<String>?,
        @SerializedName("Type")
        val type: EventResultActionType?
    ) {
        /**
         * Gson sets the field to null when the JSON value matches neither constant.
         */
        enum class EventResultActionType { ShowPopup, Unknown }
    }

    data class CommonProperties(
        @SerializedName("Popups")
        val popups: Map<String, PopupItemModel?>?
    )
}
