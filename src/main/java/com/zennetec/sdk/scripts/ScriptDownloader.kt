/*
 * Wraps RestClient's callback-style file download in an RxJava Single. The file named by filename
 * is downloaded under the script label into temporaryFile. On success the Single emits that same
 * path; on failure it emits the listener's exception.
 */
package com.zennetec.sdk.scripts

import app.download.DownloadListener2
import com.zennetec.sdk.RestClient
import com.zennetec.sdk.rest.models.general.UrlModel
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

class ScriptDownloader @Inject constructor(
    private val restClient: RestClient
) {
    fun downloadScript(filename: String, temporaryFile: String) : Single<String> {
        return Single.create { emitter ->
            restClient.downloadFile(
                false,
                UrlModel(filename),
                object : DownloadListener2<MutableMap<String, String>?> {
                    // Progress is ignored, because only the terminal callbacks settle the Single.
                    override fun onProgress(percent: Int) {}
                    override fun onSuccess(result: MutableMap<String, String>?) { emitter.onSuccess(temporaryFile) }
                    override fun onError(e: Exception) { emitter.onError(e) }
                },
                "script",
                temporaryFile
            )
        }
    }
}
