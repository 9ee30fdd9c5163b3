package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/** Removes this device's push installation on the given platform. */
data class PostPushNotificationDeactivateBody(
    @SerializedName("platform")
    val platform: String,
    @SerializedName("deviceId")
    val deviceId: String?,
)
