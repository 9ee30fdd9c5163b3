package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/** Turns a whole notification channel on or off. */
data class PostNotificationSettingsUpdateBody(
    @SerializedName("channel")
    val channel: String?,
    @SerializedName("active")
    val active: Boolean,
)
