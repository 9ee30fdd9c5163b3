/*
 * Builds a legacy LOCATION parameter whose value is a Location holding the longitude and latitude
 * strings taken from the source location.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.LocationParamValue
import com.google.gson.annotations.SerializedName
import java.io.Serializable

internal class LegacyLocationServerParamValue(locationParamValue: LocationParamValue) :
    ServerParamValue<LegacyLocationServerParamValue.Location>(
        locationParamValue.id,
        ParamFieldModel.ParamType.LOCATION,
        Location(
            locationParamValue.location.longitude,
            locationParamValue.location.latitude
        )
    ) {
    /**
     * The constructor takes longitude before latitude while the fields are declared latitude
     * first. init assigns each field by name, so swapping the arguments at a call site would swap
     * the coordinates.
     */
    internal class Location(longitude: String, latitude: String) : Serializable {
        @field:SerializedName("Latitude") internal var latitude: String
        @field:SerializedName("Longitude") internal var longitude: String

        init {
            this.longitude = longitude
            this.latitude = latitude
        }
    }
}
