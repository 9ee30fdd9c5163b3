/*
 * Closed set of custom control kinds: geolocation, or an unrecognised type kept with its name.
 */
package com.zennetec.nowchat.network

sealed interface CustomControlType {
    val name: String
    object GeoLocationControl : CustomControlType {
        override val name: String = "GEOLOCATION_CONTROL"
    }
    class Unknown(val type: String, override val name: String) : CustomControlType
}
