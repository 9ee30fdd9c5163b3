package com.zennetec.sdk.utils

import android.net.Uri
import com.zennetec.sdk.rest.models.SessionNotification
import java.util.UUID

/**
 * One file of the upload manager: the local file, its type and where it came from, and its state
 * in the upload (status, progress, failure, the notifications the instance answered with). The
 * upload id ties the file to the callbacks of its upload. A placeholder stands for a file that is
 * still being prepared to replace another.
 */
data class UploadAttachment @JvmOverloads constructor(
    var path: String,
    val contentType: String,
    var error: UploadError? = null,
    var notifications: List<SessionNotification>? = null,
    var progress: Int = 0,
    val uploadId: String = UUID.randomUUID().toString(),
    val uri: Uri? = null,
    val size: Long? = null,
    val reference: List<String>? = null,
    val source: UploadSource? = null,
    val isPlaceholder: Boolean = false,
    val metadata: UploadMetadata? = null,
    val hiddenAttachmentSources: String? = null,
    val isPendingAttachment: Boolean = false,
    val extras: MutableMap<String, String> = HashMap(),
    val originalPath: String? = null,
    var status: UploadStatus = if (error != null) UploadStatus.UploadFailed else UploadStatus.UploadWaiting,
    var isSelected: Boolean = true,
    var index: Int = 0,
) : UploadListItem {
    /** A file's row is known by its upload id. */
    override val id: String
        get() = uploadId

    /** The name of the file, the last segment of its path. */
    val fileName: String
        get() = path.substringAfterLast('/')

    /** Whether the upload manager holds the file in one of its queues. */
    var isInQueue: Boolean = false
}
