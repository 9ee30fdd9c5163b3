package com.zennetec.sdk.rest

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Error body for a failed attachment upload
 */
@Parcelize
data class UploadAttachmentError(
    @SerializedName("message") val message: String? = null,
    @SerializedName("detail") val detail: String? = null
) : Parcelable
