/*
 * Parcelable notification pairing a NotificationType with its message text.
 */
package com.zennetec.sdk.rest.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Both fields are nullable and default to null when omitted in Kotlin.
 */
@Parcelize
data class SessionNotification(
    @SerializedName("type") val type: NotificationType? = null,
    @SerializedName("text") val text: String? = null
) : Parcelable
