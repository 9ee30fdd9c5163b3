/*
 * Converts a PushNotificationWrapper to and from JSON with the injected Gson, passing the wrapper
 * class as the declared type in both directions.
 */
package com.zennetec.mobilesky.database.app

import com.google.gson.Gson
import com.zennetec.sdk.rest.models.notifications.PushNotificationWrapper

class PushNotificationJsonMapper constructor(private val gson: Gson) {
    fun toJson2(pushNotification: PushNotificationWrapper): String = gson.toJson(pushNotification, PushNotificationWrapper::class.java)

    fun fromJson2(json: String): PushNotificationWrapper =
        gson.fromJson(json, PushNotificationWrapper::class.java)
}
