package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Immutable DTO class representing attachment data.
 *
 * @param attachmentUrl URL of the attachment.
 * @param id Unique identifier of the attachment.
 * @param contentType MIME type of the attachment (e.g., 'image/png').
 * @param createdOn Timestamp indicating when the attachment was created.
 * @param fileName Name of the attached file.
 */
@Parcelize
data class AttachmentsData(
    @SerializedName("AttachmentURL")
    val attachmentUrl: String? = null,

    @SerializedName("Id")
    val id: String? = null,

    @SerializedName("ContentType")
    val contentType: String? = null,

    @SerializedName("CreatedOn")
    val createdOn: Long? = null,

    @SerializedName("FileName")
    val fileName: String? = null
) : Parcelable
