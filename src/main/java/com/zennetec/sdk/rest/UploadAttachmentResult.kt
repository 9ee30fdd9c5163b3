package com.zennetec.sdk.rest

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Result body for attached file
 */
@Parcelize
data class UploadAttachmentResult(
    @SerializedName("file_name") val fileName: String? = null,
    @SerializedName("sys_id") val sysId: String? = null
) : Parcelable
