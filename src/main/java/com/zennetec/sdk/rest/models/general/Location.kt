/*
 * Models a place that Gson reads from server JSON by the serialized names and Parcelize passes on,
 * with its coordinates as a nested Parcelable pair.
 */
package com.zennetec.sdk.rest.models.general

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A place by address and, when known, by coordinates.
 */
@Parcelize
data class Location(
    @SerializedName("Address")
    var address: String? = null,
    @SerializedName("Coordinates")
    var coordinates: Coordinates? = null,
) : Parcelable {

    /**
     * Latitude or longitude stays 0.0 when its key is absent from the JSON.
     */
    @Parcelize
    data class Coordinates(
        @SerializedName("Latitude")
        var latitude: Double = 0.0,
        @SerializedName("Longitude")
        var longitude: Double = 0.0,
    ) : Parcelable
}
