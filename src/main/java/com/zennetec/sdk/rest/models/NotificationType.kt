/*
 * Notification severities that Gson maps from lowercase names.
 */
package com.zennetec.sdk.rest.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
enum class NotificationType : Parcelable {
    /**
     * Gson reads and writes these lowercase strings, not the constant names.
     */
    @SerializedName("error")
    ERROR,

    @SerializedName("info")
    INFO,

    @SerializedName("success")
    SUCCESS
}
