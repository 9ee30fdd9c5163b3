package app.download

/**
 * Receives the progress and the outcome of an attachment download.
 */
interface DownloadListener2<T> {

    /** [progress] percent of the file has arrived. */
    fun onProgress(progress: Int)

    /** The download finished with [result]. */
    fun onSuccess(result: T)

    /** The download failed with [e]. */
    fun onError(e: Exception)
}
