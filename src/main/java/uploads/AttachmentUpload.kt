package uploads

import com.zennetec.sdk.utils.UploadStatus

/**
 * One attachment waiting for AttachmentUploadWorker: where it goes (url), the file on disk and its
 * content type, and the status the register keeps for it.
 */
data class AttachmentUpload(
    val uploadId: String,
    val url: String,
    val name: String,
    val filePath: String,
    val contentType: String,
) {
    var status: UploadStatus = UploadStatus.UploadWaiting
}
