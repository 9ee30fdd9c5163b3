package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/** Turns one notification preference on or off for one channel. */
data class NotificationSettingsUpdateIndividualRequest(
    @SerializedName("preference")
    val preference: PreferenceRequest,
)
