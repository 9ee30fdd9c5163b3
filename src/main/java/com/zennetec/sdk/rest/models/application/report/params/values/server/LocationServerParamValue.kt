/*
 * Converts a LocationParamValue into the server form of a LOCATION parameter. It carries over the
 * id and the three encryption fields and wraps the coordinates in a one-element list of Location
 * entries; a missing location gives a null value rather than an empty list.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.LocationParamValue
import util.CollectionUtils
import java.io.Serializable

/**
 * Representation of a Location value for the Report Parameter
 *
 * e.g. "value": [
 * {
 * "Longitude": "-27045.47",
 * "Latitude": "20249.823"
 * }
 * ]
 */
class LocationServerParamValue(locationParamValue: LocationParamValue) : ServerParamValue<List<LocationServerParamValue.Location>>(
    locationParamValue.id,
    ParamFieldModel.ParamType.LOCATION,
    locationParamValue.encryptionTable,
    locationParamValue.encryptionField,
    locationParamValue.encryptionContext,
    locationParamValue.location?.let {
        /**
         * Longitude is passed before latitude to match the Location constructor's order; swapping
         * them would put each coordinate under the other's JSON key.
         */
        CollectionUtils.listOf(
            Location(it.longitude, it.latitude)
        )
    }
) {
    // Coordinates stay Strings, and the SerializedName annotations fix their JSON keys as
    // Longitude and Latitude.
    class Location(@field:SerializedName("Longitude") internal var longitude: String, @field:SerializedName("Latitude") internal var latitude: String) : Serializable
}
