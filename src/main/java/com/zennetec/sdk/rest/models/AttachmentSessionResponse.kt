/*
 * Parcelable model for a response carrying session notifications under the "notifications" key.
 */
package com.zennetec.sdk.rest.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Constructing it without arguments gives an empty notification list.
 */
@Parcelize
data class AttachmentSessionResponse(
    @SerializedName(
        "notifications"
    ) val notifications: List<SessionNotification> = mutableListOf()
) : Parcelable
