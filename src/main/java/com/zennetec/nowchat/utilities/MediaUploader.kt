/*
 * Sends a content URI's bytes as a multipart form to the media endpoint, then polls a status
 * endpoint until the server marks the file "available". Both methods return Singles. upload runs
 * on the IO scheduler and makes one blocking call. Once it ends, with any outcome, it stops the
 * MediaApi trace and tries to delete the source content. verifyAttachmentUpload sets no scheduler,
 * so it blocks the subscribing thread, sleeping between polls until success or the deadline. The
 * host URL and HTTP client come from providers on each call.
 */
package com.zennetec.nowchat.utilities

import android.content.ContentResolver
import android.net.Uri
import android.webkit.MimeTypeMap
import com.zennetec.nowchat.FirebaseTrace
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatLog
import com.squareup.moshi.Moshi
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.net.URL
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import okio.BufferedSink
import okio.buffer
import okio.source
import javax.inject.Inject
import javax.inject.Provider

class MediaUploader @Inject constructor(
    val clientProvider: Provider<OkHttpClient>,
    private val contentResolver: ContentResolver,
    private val moshi: Moshi,
    private val hostUrlProvider: Provider<String>,
    private val nowChat: NowChat
) {

    private fun getMediaTypeFromFile(fileUri: Uri): MediaType =
        getMimeTypeFromFile(fileUri).toMediaType()

    /**
     * The resolver's type is tried first, then the extension: a content path ending "photo.jpg"
     * with no resolver type gives "image/jpeg", and an unknown extension falls back to
     * octet-stream.
     */
    private fun getMimeTypeFromFile(fileUri: Uri): String {
        var stringMimeType = contentResolver.getType(fileUri)
        if (stringMimeType == null) {
            val extension = MimeTypeMap.getFileExtensionFromUrl(fileUri.path)
            stringMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        return stringMimeType ?: "application/octet-stream"
    }

    fun upload(
        sourceUriString: String,
        fileName: String,
        sysId: String,
        csrfToken: String?
    ): Single<Result> =
        Single.create { single ->
            val client = clientProvider.get()
            val fileUri = Uri.parse(sourceUriString)!!
            val mediaType = getMediaTypeFromFile(fileUri)
            // The file is streamed from the resolver when OkHttp writes the body, not held in
            // memory. If openInputStream returns null, the part is sent empty.
            val fileRequestBody: RequestBody = object : RequestBody() {
                override fun contentType(): MediaType = mediaType
                override fun writeTo(sink: BufferedSink) {
                    contentResolver.openInputStream(fileUri)?.let { inputStream ->
                        val source = inputStream.source()
                        sink.writeAll(source.buffer())
                        sink.flush()
                        source.close()
                    }
                }
            }
            val multipartBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, fileRequestBody)
                .build()
            // sysId and csrfToken are placed into the path and the sysparm_ck query exactly as
            // given.
            val request = Request.Builder()
                .url(hostUrlProvider.get().plus("/api/now/v2/cs/media/$sysId?sysparm_ck=$csrfToken"))
                .post(multipartBody)
                .build()
            // An IOException from this blocking call escapes the create lambda, and RxJava
            // delivers it to the subscriber as an error.
            val response = client.newCall(request).execute()
            if (response.isSuccessful) {
                var mediaUploadResult: MediaUploadResponse? = null
                // The body can be read only once. JSON missing "result" makes fromJson throw,
                // which also becomes an error.
                response.body?.string()?.let {
                    mediaUploadResult = moshi.adapter(MediaUploadResponse::class.java).fromJson(it)
                }
                if (mediaUploadResult == null) {
                    single.onError(
                        Throwable("Error uploading! Something is likely null")
                    )
                } else {
                    nowChat.nowChatCallback.startFirebaseTracing(FirebaseTrace.MediaApi.traceName,
                        mapOf(), FirebaseTrace.MediaApi.isApi)
                    // The result is delivered only while the subscriber is still attached.
                    if (!single.isDisposed) {
                        single.onSuccess(mediaUploadResult!!.result)
                    }
                }
            } else {
                // A non-2xx status becomes an error that carries the code and message, for example
                // "Response 413: Payload Too Large".
                single.onError(
                    Throwable(
                        "Error uploading! Response ${response.code}: ${response.message}"
                    )
                )
            }
        }.subscribeOn(Schedulers.io()).doFinally {
            // doFinally runs after success, error or disposal, so the trace stop and the delete
            // attempt happen on every outcome.
            nowChat.nowChatCallback.stopFirebaseTracing(FirebaseTrace.MediaApi.traceName, FirebaseTrace.MediaApi.isApi)
            // The count stays 0 when delete throws, and delete failures never reach the
            // subscriber.
            var rowsDeleted = 0
            try {
                rowsDeleted = contentResolver.delete(Uri.parse(sourceUriString), null, null)
            } catch (e: SecurityException) {
                NowChatLog.w("$TAG: Unable to delete file $sourceUriString due to security exception - this is sometimes expected")
            } catch (e: Exception) {
                NowChatLog.e("$TAG: Unable to delete file $sourceUriString due to exception", e)
            }
            NowChatLog.d("$TAG: After upload, deleting $rowsDeleted row(s) from Uri")
        }

    fun verifyAttachmentUpload(mediaUrl: String, timeout: Long): Single<Result> =
        Single.create { single ->
            val pollingPeriod = 2000L
            // The timeout is in seconds: 30 puts the deadline 30000 ms ahead, which allows about
            // 15 polls of 2 s each.
            val timeoutHit = System.currentTimeMillis() + (timeout * 1000)
            val path = URL(mediaUrl).path
            // The last path segment is the ID: ".../media/abc123" gives "abc123".
            val sysId = path?.substringAfterLast("/")
            val request = Request.Builder()
                .url(hostUrlProvider.get().plus("/api/now/v2/cs/media/status/$sysId"))
                .build()
            var serverState: String? = null
            while (serverState != "available" && System.currentTimeMillis() < timeoutHit) {
                // The sleep comes before each request, so the first status check happens 2 s after
                // subscription.
                Thread.sleep(pollingPeriod)
                val response = clientProvider.get().newCall(request).execute()
                // The state is reset on each pass, so a failed request cannot reuse the previous
                // answer.
                serverState = null
                if (response.isSuccessful) {
                    var mediaUploadResult: MediaUploadResponse? = null
                    response.body?.string()?.let {
                        mediaUploadResult =
                            moshi.adapter(MediaUploadResponse::class.java).fromJson(it)
                    }
                    mediaUploadResult?.let {
                        serverState = it.result?.state
                        if (serverState == "available") {
                            if (!single.isDisposed) {
                                single.onSuccess(it.result)
                            }
                            // Returning here leaves the lambda, so the timeout error below is
                            // never emitted after a success.
                            return@create
                        }
                    }
                }
            }
            // This is reached whenever the deadline passes without "available", including when
            // every request failed.
            single.onError(
                Throwable("File virus scan timed out")
            )
        }
}
