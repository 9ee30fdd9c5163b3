package app.inputaction.attachment

import android.net.Uri
import com.zennetec.sdk.utils.UploadSource

/**
 * A picked file of an input action that is not on the server yet, with the upload URLs
 * ([reference]) the server handed out for its input.
 */
data class PendingAttachment(
    val uri: Uri,
    val reference: List<String>,
    val source: UploadSource,
    val breadcrumbs: List<String> = emptyList(),
    val hiddenAttachmentSources: String? = null,
)
