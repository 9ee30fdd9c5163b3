package app.attachments

import java.io.File

/**
 * Holds one attachment waiting to be uploaded: its target URL, local file, optional name and
 * content type, and an upload ID. Equality and hashCode compare all five fields, and a null
 * filename or content type hashes as 0, so two entries with the same values match in sets and
 * maps. Only the ID, URL and content type have getters; the file and filename appear only in
 * toString.
 */
class PendingAttachmentUpload(
    private val url: String,
    private val file: File,
    private val filename: String?,
    private val contentType: String?,
    private val fileUploadId: String
) {

    fun getFileUploadId(): String {
        return fileUploadId
    }

    fun getUrl(): String {
        return url
    }

    fun getContentType(): String? {
        return contentType
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PendingAttachmentUpload) return false

        if (url != other.url) return false
        if (file != other.file) return false
        if (filename != other.filename) return false
        if (contentType != other.contentType) return false
        if (fileUploadId != other.fileUploadId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + file.hashCode()
        result = 31 * result + (filename?.hashCode() ?: 0)
        result = 31 * result + (contentType?.hashCode() ?: 0)
        result = 31 * result + fileUploadId.hashCode()
        return result
    }

    override fun toString(): String {
        val filenameStr = "filename=$filename"
        val contentTypeStr = "contentType=$contentType"
        return "PendingAttachmentUpload(url=$url, file=$file, $filenameStr, $contentTypeStr, fileUploadId=$fileUploadId)"
    }
}
