package app.download

import logging.Logger
import com.zennetec.storage.SecureStorage
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer
import okio.sink

/**
 * Class to download files.
 */
class FileDownloader @Inject constructor(
        private val fileVault: SecureStorage,
        private val okHttpClient: OkHttpClient,
) {

	private val activeCalls = HashMap<String, Call>()
	private val completedUrls = mutableListOf<String>()
	private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

	private fun Interceptor.Chain.interceptWithProgress(listener: DownloadListener<*>): Response {
		val response = proceed(request())
		return response.body?.let {
			response.newBuilder().body(ProgressResponseBody(it, listener, scope)).build()
		} ?: response
	}

	/**
	 * Cancels an ongoing download.
	 * @param url The URL of the file being downloaded.
	 */
	fun cancelDownload(url: String) {
		activeCalls.remove(url)?.let {
			it.cancel()
			Logger.i("download cancelled")
		}
	}

	/**
	 * Checks if a download is ongoing for a specific URL.
	 * @param url The URL of the file being checked.
	 * @return True if the download is ongoing, false otherwise.
	 */
	fun isDownloading(url: String): Boolean = activeCalls.containsKey(url)

	/**
	 * Checks if a download is complete for a specific URL.
	 * @param url The URL of the file being checked.
	 * @return True if the download is complete, false otherwise.
	 */
	fun isCompleted(url: String): Boolean = completedUrls.contains(url)

	/**
	 * Checks if a download for a specific URL is waiting in the client's queue, not yet running.
	 */
	fun isQueued(url: String): Boolean =
		activeCalls[url]?.let { okHttpClient.dispatcher.queuedCalls().contains(it) } ?: false

	/**
	 * Downloads a file to the device.
	 *
	 * @param url The URL of the file to download.
	 * @param listener The listener for download progress.
	 * @param clearCookies Whether to drop cookies or not.
	 * @param namespace The namespace for the file.
	 */
	@Suppress("LongMethod")
	fun downloadFile(
		url: String,
		listener: DownloadListener<Map<String, String>>,
		clearCookies: Boolean,
		vararg namespace: String,
	) {
		val output: FileOutputStream = fileVault.openOutputStream(*namespace)
		val request = Request.Builder().url(url).get().build()

		// Builds a separate client per download so the progress interceptor holds only this
		// listener; with clearCookies the copy also drops cookies.
		val client: OkHttpClient = okHttpClient.let {
			if (clearCookies) it.newBuilder().cookieJar(CookieJar.NO_COOKIES) else it.newBuilder()
		}.addInterceptor { chain ->
			chain.interceptWithProgress(listener)
		}.build()

		val call = client.newCall(request)
		// Keyed by URL, so a second download of the same URL replaces the earlier entry and
		// cancelDownload reaches only the newest call.
		activeCalls[url] = call
		call.enqueue(object : Callback {
			override fun onFailure(call: Call, e: IOException) {
				// A cancelled call has already been removed from activeCalls by cancelDownload, so
				// no error is reported for it.
				if (call.isCanceled()) return
				Logger.i("download failed")
				activeCalls.remove(url)
				scope.launch {
					listener.onError(e)
				}
			}

			// Runs on an OkHttp thread; map updates and listener calls are posted to the main
			// scope, except the file copy, which stays on this thread.
			override fun onResponse(call: Call, response: Response) {
				if (call.isCanceled()) return
				val body = response.body
				if (body == null) {
					Logger.i("download body missing")
					scope.launch {
						activeCalls.remove(url)
						listener.onError(IOException("Null response!"))
					}
					return
				} else if (response.code == HttpURLConnection.HTTP_NOT_FOUND) {
					scope.launch {
						activeCalls.remove(url)
						listener.onError(IOException("File download returned 404 error. Resource was not found for $url"))
					}
					return
				} else if (response.code == ERROR_OFFLINE) {
					scope.launch {
						activeCalls.remove(url)
						listener.onError(IOException("Unable to download file in offline mode: $url"))
					}
					return
				}
				try {
					val source = body.source()
					val outStream: BufferedSink = output.sink().buffer()
					// Pulling the body through ProgressSource is what fires the progress callbacks
					// during the copy.
					source.readAll(outStream)
					outStream.close()
					source.close()

					Logger.i("download succeeded")
					// Extract values from headers
					val headerValues = HashMap<String, String>()
					headerValues[CONTENT_TYPE] = response.header(CONTENT_TYPE) ?: ""
					headerValues[CONTENT_DISPOSITION] = response.header(CONTENT_DISPOSITION) ?: ""

					scope.launch {
						activeCalls.remove(url)
						completedUrls.add(url)
						listener.onSuccess(headerValues)
					}
				} catch (e: Exception) {
					Logger.i("downloaded file could not be saved")
					Logger.e(e)
					scope.launch {
						listener.onError(e)
					}
				}
			}
		})
		Logger.i("download started")
	}

	@Suppress("NOTHING_TO_INLINE")
	private class ProgressResponseBody(
		private val responseBody: ResponseBody,
		private val progressListener: DownloadListener<*>,
		private val mainScope: CoroutineScope,
	) : ResponseBody() {

		private var bufferedSource: BufferedSource? = null

		private inline fun Source.wrapSource(): Source {
			return ProgressSource(this)
		}

		override fun contentLength(): Long {
			return responseBody.contentLength()
		}

		override fun contentType(): MediaType? {
			return responseBody.contentType()
		}

		override fun source(): BufferedSource {
			// The wrapper is rebuilt on every call because bufferedSource is never assigned, so
			// each caller gets its own read count.
			return bufferedSource ?: responseBody.source().wrapSource().buffer()
		}

		private inner class ProgressSource(source: Source) : ForwardingSource(source) {
			private var totalBytesRead = 0L

			@Throws(IOException::class)
			override fun read(sink: Buffer, byteCount: Long): Long {
				val bytesRead = super.read(sink, byteCount)
				// read() returns the number of bytes read, or -1 if this source is exhausted.
				totalBytesRead += if (bytesRead != -1L) bytesRead else 0
				// Percent of the declared length, e.g. 512 of 2048 bytes gives 25. With an unknown
				// length of -1 the result is negative and no progress is sent.
				val progress: Int = (totalBytesRead * 100f / responseBody.contentLength()).toInt()
				if (progress >= 0) {
					mainScope.launch { progressListener.onProgress(progress) }
				}
				return bytesRead
			}
		}
	}

	private companion object {
		/**
		 * Not a standard HTTP status; it is treated here as the offline response.
		 */
		private const val ERROR_OFFLINE = 499
		private const val CONTENT_TYPE = "Content-type"
		private const val CONTENT_DISPOSITION = "Content-Disposition"
	}
}
