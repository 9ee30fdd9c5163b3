/*
 * Nested push details for PushActionBody: a push ID, a push action ID and a response text, each
 * nullable and defaulting to null.
 */
package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

data class PushProperties(
    @SerializedName("PushId")
    val pushId: String? = null,
    @SerializedName("PushActionId")
    val pushActionId: String? = null,
    @SerializedName("ResponseText")
    val responseText: String? = null,
)
