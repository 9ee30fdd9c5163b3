package com.zennetec.sdk.rest.models.custom_map

import com.google.gson.annotations.SerializedName

/**
 * Represents a location provider available for custom maps.
 *
 * @property [MOCK] Provides mock location updates.
 * @property [INDOOR_ATLAS] Provides location updates from AlriRex.
 * */
internal enum class CustomLocationProviderType {
    /**
     * Gson maps the JSON value "atlas" to this constant; MOCK has no annotation, so it only
     * matches the literal name "MOCK".
     */
    @SerializedName("atlas")
    INDOOR_ATLAS,
    MOCK
}
