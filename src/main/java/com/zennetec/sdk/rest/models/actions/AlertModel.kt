package com.zennetec.sdk.rest.models.actions

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.general.Redirection
import kotlinx.parcelize.Parcelize

/**
 * A message that the server (or the app) shows after an action, with an optional redirection
 * that the alert's button opens. Field names mirror the server JSON keys.
 */
@Parcelize
data class AlertModel(
    @SerializedName("Title")
    val title: String? = null,
    @SerializedName("Message")
    val body: String? = null,
    @SerializedName("Type")
    val type: AlertType? = null,
    @SerializedName("Redirection")
    val redirection: Redirection? = null,
) : Parcelable {

    /** An alert with a message and a redirection to follow from it, without a title. */
    constructor(body: String?, redirection: Redirection?, type: AlertType?) : this(null, body, type, redirection)

    @Suppress("EnumEntryName")
    /** [priority]: groups sort by it, lowest first, so errors lead. */
    enum class AlertType(val priority: Int) {
        @SerializedName("Info", alternate = ["info"])
        info(3),

        @SerializedName("Success", alternate = ["success"])
        success(2),

        @SerializedName("Warning", alternate = ["warning"])
        warning(1),

        @SerializedName("Error", alternate = ["error"])
        error(0),
    }
}
