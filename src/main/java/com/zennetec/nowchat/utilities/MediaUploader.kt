package com.zennetec.nowchat.utilities

import android.content.ContentResolver
import android.net.Uri
import android.webkit.MimeTypeMap
import com.zennetec.nowchat.FirebaseTrace
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatLog
import com.squareup.moshi.Moshi
import e20.a0_2
import e20.c0_2
import e20.d0
import e20.y_2
import e20.z
import java.net.URL
import qw.x_2
import s20.f
import s20.o_2
import javax.inject.Inject
import javax.inject.Provider

class MediaUploader @Inject constructor(
    val clientProvider: Provider<a0_2>,
    private val contentResolver: ContentResolver,
    private val moshi: Moshi,
    private val hostUrlProvider: Provider<String>,
    private val nowChat: NowChat
) {

    private fun getMediaTypeFromFile(fileUri: Uri): y_2 =
        y_2.e.b(getMimeTypeFromFile(fileUri))

    /**
     * The content resolver's type is preferred, then the path extension; if both are unknown the
     * upload falls back to "application/octet-stream".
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
    ): x_2<Result> =
        x_2.h { single ->
            val client = clientProvider.get()
            // The file is read only when the body is written, so the stream is opened during the
            // request rather than here.
            val fileUri = Uri.parse(sourceUriString)!!
            val mediaType = getMediaTypeFromFile(fileUri)
            val fileRequestBody: d0 = object : d0() {
                override fun contentType(): y_2 = mediaType
                override fun writeTo(sink: f) {
                    // If the stream cannot be opened, nothing is written and the part is sent
                    // empty.
                    contentResolver.openInputStream(fileUri)?.let { inputStream ->
                        val source = o_2.k(inputStream)
                        sink.U(o_2.d(source))
                        sink.flush()
                        source.close()
                    }
                }
            }
            val multipartBody = z.a_2().e(z.k)
                .a("file", fileName, fileRequestBody)
                .d()
            val request = c0_2.a_2()
                .m(hostUrlProvider.get().plus("/api/now/v2/cs/media/$sysId?sysparm_ck=$csrfToken"))
                .h(multipartBody)
                .b()
            val response = client.a(request).o()
            if (response.j0()) {
                var mediaUploadResult: MediaUploadResponse? = null
                response.j()?.t()?.let {
                    mediaUploadResult = moshi.c(MediaUploadResponse::class.java).fromJson(it)
                }
                // A success status with an empty or unparsable body is still reported as an error.
                if (mediaUploadResult == null) {
                    single.a(
                        Throwable("Error uploading! Something is likely null")
                    )
                } else {
                    nowChat.nowChatCallback.startFirebaseTracing(FirebaseTrace.MediaApi.traceName,
                        mapOf(), FirebaseTrace.MediaApi.isApi)
                    // After unsubscription the result is dropped instead of delivered.
                    if (!single.isDisposed) {
                        single.onSuccess(mediaUploadResult!!.result)
                    }
                }
            } else {
                single.a(
                    Throwable(
                        "Error uploading! Response ${response.n()}: ${response.x()}"
                    )
                )
            }
        }.R(ox.a_2.d()).o {
            // Runs however the upload ends: tracing stops and the source file is deleted even on
            // failure.
            nowChat.nowChatCallback.stopFirebaseTracing(FirebaseTrace.MediaApi.traceName, FirebaseTrace.MediaApi.isApi)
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

    /**
     * timeout is in seconds; e.g. 30 gives a deadline 30000 ms ahead, checked about every 2 s, so
     * at most about 15 polls.
     */
    fun verifyAttachmentUpload(mediaUrl: String, timeout: Long): x_2<Result> =
        x_2.h { single ->
            val pollingPeriod = 2000L
            val timeoutHit = System.currentTimeMillis() + (timeout * 1000)
            val path = URL(mediaUrl).path
            // The sys id is the last path segment, e.g. ".../media/abc123" gives "abc123".
            val sysId = path?.substringAfterLast("/")
            val request = c0_2.a_2()
                .m(hostUrlProvider.get().plus("/api/now/v2/cs/media/status/$sysId"))
                .b()
            var serverState: String? = null
            while (serverState != "available" && System.currentTimeMillis() < timeoutHit) {
                // Sleeping before the first request gives the server time to scan, and it blocks
                // the subscribing thread.
                Thread.sleep(pollingPeriod)
                val response = clientProvider.get().a(request).o()
                // Reset each round so a failed request never leaves an earlier state in place.
                serverState = null
                if (response.j0()) {
                    var mediaUploadResult: MediaUploadResponse? = null
                    response.j()?.t()?.let {
                        mediaUploadResult =
                            moshi.c(MediaUploadResponse::class.java).fromJson(it)
                    }
                    mediaUploadResult?.let {
                        serverState = it.result?.state
                        if (serverState == "available") {
                            if (!single.isDisposed) {
                                single.onSuccess(it.result)
                            }
                            return@h
                        }
                    }
                }
            }
            // Reached when "available" was never seen before the deadline, including when every
            // request failed.
            single.a(
                Throwable("File virus scan timed out")
            )
        }
}
