package com.zennetec.sdk.rest.models.popups

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * One popup of an event result, as listed under CommonProperties.Popups. Its content is laid out by
 * the item view named by [viewId] (one of the result's ItemViews) and filled from [context]. Every
 * field is nullable because Gson fills only the keys present in the JSON.
 */
data class PopupItemModel(
    @SerializedName("Id")
    val id: String? = null,
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("ViewId")
    val viewId: String? = null,
    @SerializedName("Context")
    val context: JsonObject? = null,
    /**
     * The link the popup leads to, if any.
     */
    @SerializedName("Url")
    val url: String? = null,
    /**
     * False when the user may not close the popup without taking one of its actions.
     */
    @SerializedName("IsDismissible")
    val isDismissible: Boolean? = null,
)
