package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/** Registers this device's push token for a push application on the given platform. */
data class PostPushNotificationRegistrationBody(
    @SerializedName("platform")
    val platform: String,
    @SerializedName("token")
    val token: String?,
)
