/*
 * Moshi-serialized geolocation result with status, nullable coordinates, a permission flag
 * defaulting to false, and an optional Error.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeolocationResponse(
    var status: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var isGeoPermissionGrantedForNextUse: Boolean? = false,
    var error: Error? = null
)
