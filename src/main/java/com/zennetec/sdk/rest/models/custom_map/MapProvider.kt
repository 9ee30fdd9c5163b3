package com.zennetec.sdk.rest.models.custom_map

import com.google.gson.annotations.SerializedName

/**
 * Represents a map provider available for custom maps.
 *
 * @property [ServiceNow] Provides the ServiceNow map view.
 * @property [DalroRix] Provides the DalroRix map view.
 * */
internal enum class MapProvider {
    /**
     * Gson reads and writes these lowercase names, not the Kotlin constant names.
     */
    @SerializedName("servicenow")
    ServiceNow,

    @SerializedName("dalrorix")
    DalroRix
}
