package app.download

import com.zennetec.storage.SecureStorage
import javax.inject.Inject

/**
 * Downloads an environment's attachments into the secure store and hands each one out as a
 * decrypted file with its type.
 */
class FileStore @Inject constructor(
    private val fileDownloader: FileDownloader,
    private val fileVault: SecureStorage,
) {

    /** A downloaded file: the [path] it was decrypted to and its [mimeType], when the server sent one. */
    class DownloadResult(@JvmField val path: String, @JvmField val mimeType: String?)

    /**
     * Downloads [url] into the store under [fileName]; [listener] hears the progress, then the
     * decrypted file or the error.
     */
    fun download(url: String, fileName: String, listener: DownloadListener2<DownloadResult>) {
        fileDownloader.downloadFile(url, object : DownloadListener<Map<String, String>> {
            override fun onProgress(progress: Int) = listener.onProgress(progress)

            override fun onSuccess(result: Map<String, String>) {
                val file = try {
                    fileVault.decryptToTempFile(NAMESPACE, fileName)
                } catch (e: Exception) {
                    listener.onError(e)
                    return
                }
                listener.onSuccess(DownloadResult(file.path, result[CONTENT_TYPE]?.ifEmpty { null }))
            }

            override fun onError(e: Exception) = listener.onError(e)
        }, false, NAMESPACE, fileName)
    }

    private companion object {
        const val NAMESPACE = "attachments"
        const val CONTENT_TYPE = "Content-type"
    }
}
