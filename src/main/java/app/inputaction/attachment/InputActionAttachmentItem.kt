/*
 * Holds the state of one attachment thumbnail: either attachment data from the backend or a local
 * image Uri, along with its upload source, load and error flags, position, hidden sources and
 * breadcrumbs. The binder changes the isLoading and hasError flags while the image loads, and
 * equality and hashing both depend on them.
 */
package app.inputaction.attachment

import android.net.Uri
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachmentsData
import com.zennetec.sdk.utils.UploadSource

/**
 * Model class representing an Image Attachment item in the UI.
 * Holds all state related to upload and rendering.
 * */
data class InputActionAttachmentItem(
    val attachmentsDataFromBackend: AttachmentsData? = null,
    val imageUri: Uri,
    val source: UploadSource,
    var isLoading: Boolean = false,
    var hasError: Boolean = false,
    val position: Int = 0,
    val hiddenAttachmentSources: String? = null,
    val breadcrumbs: List<String> = emptyList()
) {
    /**
     * Compares every constructor property, including the mutable isLoading and hasError flags, so
     * two items are equal only when their load state also matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InputActionAttachmentItem

        if (attachmentsDataFromBackend != other.attachmentsDataFromBackend) return false
        if (imageUri != other.imageUri) return false
        if (isLoading != other.isLoading) return false
        if (hasError != other.hasError) return false
        if (position != other.position) return false
        if (source != other.source) return false
        if (hiddenAttachmentSources != other.hiddenAttachmentSources) return false
        if (breadcrumbs != other.breadcrumbs) return false

        return true
    }

    /**
     * Combines the same eight properties as equals using the multiply-by-31 scheme, with null
     * fields counting as 0, so equal items produce the same hash.
     */
    override fun hashCode(): Int {
        var result = attachmentsDataFromBackend?.hashCode() ?: 0
        result = 31 * result + imageUri.hashCode()
        result = 31 * result + position
        result = 31 * result + isLoading.hashCode()
        result = 31 * result + hasError.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + (hiddenAttachmentSources?.hashCode() ?: 0)
        result = 31 * result + breadcrumbs.hashCode()
        return result
    }
}
