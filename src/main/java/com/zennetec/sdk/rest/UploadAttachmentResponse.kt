/*
 * Models the upload-attachment reply as Gson reads it and turns the session's notifications into
 * alert models. The companion Parceler writes the whole object as one JSON string with the shared
 * Gson and parses it back, so the parcel form matches the wire form.
 */
package com.zennetec.sdk.rest

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.rest.models.AttachmentSessionResponse
import com.zennetec.sdk.rest.models.NotificationType
import com.zennetec.sdk.rest.models.actions.AlertModel
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * Response from uploading an attachment
 */
@Parcelize
data class UploadAttachmentResponse(
    @SerializedName("result") private val result: UploadAttachmentResult? = null,
    @SerializedName("error") val error: UploadAttachmentError? = null,
    @SerializedName("session") val session: AttachmentSessionResponse
) : Parcelable {

    /**
     * Gives an empty string when there is no error or no message.
     */
    val errorMessage get() = error?.message.orEmpty()
    /**
     * Maps each session notification to an alert with an empty first argument and the notification
     * text as its body. INFO and ERROR map to matching alert types, and any other or null type
     * gives a null type.
     */
    fun toAlertModels(): List<AlertModel> {
        val mapAlertType: (NotificationType?) -> AlertModel.AlertType? = { type ->
            when (type) {
                NotificationType.INFO -> AlertModel.AlertType.info
                NotificationType.ERROR -> AlertModel.AlertType.error
                else -> null
            }
        }
        return session.notifications.map {
            AlertModel(
                "",
                body = it.text,
                type = mapAlertType(it.type)
            )
        }
    }

    /**
     * Parcels the response as its JSON form
     */
    companion object : Parceler<UploadAttachmentResponse> {

        /**
         * Taken from the app component on first use, so the environment manager must be ready
         * before any parceling.
         */
        val gson: Gson by lazy { EnvironmentManager.getInstance().appComponent.gson() }

        override fun create(parcel: Parcel): UploadAttachmentResponse {
            return gson.fromJson(parcel.readString(), UploadAttachmentResponse::class.java)
        }

        fun fromJson(response: String): UploadAttachmentResponse {
            return gson.fromJson(response, UploadAttachmentResponse::class.java)
        }

        override fun UploadAttachmentResponse.write(dest: Parcel, flags: Int) {
            dest.writeString(gson.toJson(this))
        }
    }
}
