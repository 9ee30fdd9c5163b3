/*
 * Request body for the device-info endpoint. The constructor carries the fixed device fields. The
 * three location properties stay null until setLocation fills them all at once, and their private
 * setters leave that method as the only writer in this class.
 */
package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * What the device reports about itself to the mobile device endpoint, with the last known
 * location once [setLocation] has been called.
 */
data class MobileDeviceInfoRequest(
    @SerializedName("os_version")
    val osVersion: String?,
    @SerializedName("model")
    val model: String?,
    @SerializedName("device_name")
    val deviceName: String?,
    @SerializedName("device_id")
    val deviceId: String?,
    @SerializedName("push_registration_id")
    val pushRegistrationId: String?,
    @SerializedName("app_package_name")
    val appPackageName: String?,
    @SerializedName("push_token")
    val pushToken: String?,
    @SerializedName("locale")
    val locale: String?,
    @SerializedName("language")
    val language: String?,
    @SerializedName("time_zone")
    val timeZone: String?,
) {
    /**
     * Declared in the class body, so these three are left out of the data class's equals,
     * hashCode, toString and copy; a copy() starts with no location.
     */
    @SerializedName("latitude")
    var latitude: Double? = null
        private set

    @SerializedName("longitude")
    var longitude: Double? = null
        private set

    @SerializedName("location_time")
    var locationTime: Date? = null
        private set

    /**
     * The coordinates may be null but the time may not. Each call replaces all three, so latitude,
     * longitude and locationTime come from the same call.
     */
    fun setLocation(latitude: Double?, longitude: Double?, time: Date) {
        this.latitude = latitude
        this.longitude = longitude
        this.locationTime = time
    }
}
