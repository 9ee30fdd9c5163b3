// Stand-in for Android Upload Service (net.gotev:uploadservice), which no registry here serves: an upload that sends one file as the request body.
package net.gotev.uploadservice.protocols.binary

import android.content.Context
import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.UploadServiceConfig
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.data.UploadNotificationConfig
import net.gotev.uploadservice.observer.request.GlobalRequestObserver
import java.io.File
import java.util.UUID

/**
 * Holds the file, method, headers and id, then runs the upload on UploadServiceConfig's thread
 * pool and reports to GlobalRequestObserver.
 */
class BinaryUploadRequest(private val context: Context, private val serverUrl: String) {
    private var filePath: String? = null
    private var uploadId: String = UUID.randomUUID().toString()
    private var method: String = "POST"
    private val headers = LinkedHashMap<String, String>()
    /**
     * This is stored but never read, so no notification is shown, unlike the library, which builds
     * upload notifications from it.
     */
    private var notificationConfig: ((Context, String) -> UploadNotificationConfig)? = null

    fun setFileToUpload(path: String): BinaryUploadRequest = apply { filePath = path }

    fun setUploadID(uploadID: String): BinaryUploadRequest = apply { uploadId = uploadID }

    fun setMethod(method: String): BinaryUploadRequest = apply { this.method = method.uppercase() }

    fun addHeader(headerName: String, headerValue: String): BinaryUploadRequest = apply { headers[headerName] = headerValue }

    fun setNotificationConfig(config: (context: Context, uploadId: String) -> UploadNotificationConfig): BinaryUploadRequest = apply { notificationConfig = config }

    /** Queues the upload on the configured thread pool and returns its id. */
    fun startUpload(): String {
        val path = requireNotNull(filePath) { "Set the file to be used in the request body first!" }
        val id = uploadId
        val file = File(path)
        val future = UploadServiceConfig.getThreadPool().submit {
            val start = System.currentTimeMillis()
            val total = file.length()
            try {
                // Progress is reported only at zero here and at the end, not as bytes are sent as
                // in the library.
                GlobalRequestObserver.progress(UploadInfo(id, start, 0, total))
                val response = UploadServiceConfig.httpStack.upload(method, serverUrl, headers, file)
                val info = UploadInfo(id, start, total, total)
                if (response.isSuccessful) GlobalRequestObserver.success(info, response)
                else GlobalRequestObserver.error(info, IllegalStateException("upload failed with HTTP " + response.code))
                GlobalRequestObserver.completed(info)
            } catch (e: Exception) {
                val info = UploadInfo(id, start, 0, total)
                GlobalRequestObserver.error(info, e)
                GlobalRequestObserver.completed(info)
            } finally {
                UploadService.remove(id)
            }
        }
        UploadService.add(id, future)
        return id
    }
}
