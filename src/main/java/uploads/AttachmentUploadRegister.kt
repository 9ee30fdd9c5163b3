package uploads

import com.zennetec.sdk.utils.UploadStatus
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds the uploads handed to WorkManager, keyed by the id of the work that carries each one, so
 * the worker can find its upload when it runs.
 */
@Singleton
class AttachmentUploadRegister @Inject constructor() {

    private val uploads = ConcurrentHashMap<String, AttachmentUpload>()

    fun register(workId: String, upload: AttachmentUpload) {
        uploads[workId] = upload
    }

    /** Throws if nothing was registered under workId. */
    fun getUpload(workId: String): AttachmentUpload =
        uploads[workId] ?: throw IllegalStateException("No upload registered for work $workId")

    /** The file as the multipart "file" part, named after the upload. */
    fun createFilePart(upload: AttachmentUpload): MultipartBody.Part {
        val file = File(upload.filePath)
        return MultipartBody.Part.createFormData(
            "file",
            upload.name,
            file.asRequestBody(upload.contentType.toMediaTypeOrNull())
        )
    }

    fun onUploadStarted(upload: AttachmentUpload) {
        upload.status = UploadStatus.UploadInProgress
    }
}
