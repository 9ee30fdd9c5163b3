/*
 * Holds one attachment's URI, upload source and breadcrumbs, plus optional hidden-source text and
 * a placeholder flag.
 */
package app.attachment

import android.net.Uri
import com.zennetec.sdk.utils.UploadSource

data class AttachmentItem(
    val uri: Uri,
    val source: UploadSource,
    val breadcrumbs: List<String>?,
    val hiddenAttachmentSources: String? = null,
    val isDummyPlaceHolder: Boolean = false
)
