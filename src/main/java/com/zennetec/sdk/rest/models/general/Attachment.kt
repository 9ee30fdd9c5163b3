package com.zennetec.sdk.rest.models.general

import com.google.gson.annotations.SerializedName

/**
 * A file attached to a record: its name, type and size, where to download it, where to upload a
 * new version, and what the user may do with it.
 */
class Attachment {
    @SerializedName("Id")
    var id: String? = null

    @SerializedName("FileName")
    var fileName: String? = null

    @SerializedName("ContentType")
    var contentType: String? = null

    @SerializedName("FileSize")
    var fileSize: Long = 0

    @SerializedName("DownloadUrl")
    var downloadUrl: UrlModel? = null

    @SerializedName("UploadUrl")
    var uploadUrl: UrlModel? = null

    @SerializedName("IsEncrypted")
    var isEncrypted: Boolean = false

    @SerializedName("AllowEdit")
    var isAllowEdit: Boolean = false

    @SerializedName("AllowRemove")
    var isAllowRemove: Boolean = false

    /**
     * Whether the content type is an image type, such as "image/png".
     */
    fun isImage(): Boolean = contentType?.startsWith(IMAGE_PREFIX, ignoreCase = true) == true

    /**
     * Whether the content type is a video type, such as "video/mp4".
     */
    fun isVideo(): Boolean = contentType?.startsWith(VIDEO_PREFIX, ignoreCase = true) == true

    private companion object {
        const val IMAGE_PREFIX = "image/"
        const val VIDEO_PREFIX = "video/"
    }
}
