/*
 * Fetches a video's JSON through VideoApi and reads one string key from the first object of the
 * returned array. The value is also written into the shared result ref. It returns an empty string
 * when the body, array or object is empty, and Unit after an HTTP error or exception.
 */
package com.zennetec.sdk.utils

import kotlin.jvm.internal.Ref
import org.json.JSONArray
import timber.log.Timber

internal class VimeoJsonWaitForCoroutine(
    private val videoApi: VideoApi,
    message: String,
    private val jsonKey: String,
    private val result: Ref.ObjectRef<String>
) {
    /**
     * The message argument is used as the video id for the request.
     */
    private val videoId = message

    suspend fun invokeSuspend(): Any {
        val body = videoApi.getVideo(videoId)
        if (body.isSuccessful()) {
            try {
                val responseBody = body.body()
                if (responseBody != null) {
                    // Reads the requested key from the first object of the returned JSON array
                    return with(JSONArray(responseBody.string())) {
                        if (length() > 0) {
                            val jsonObject = this.getJSONObject(0)
                            if (jsonObject != null && jsonObject.length() > 0) {
                                // If the key is absent, getString throws JSONException, which the
                                // catch below logs; result is then left unchanged.
                                jsonObject.getString(jsonKey).also { result.element = it }
                            } else {
                                Timber.d("getVimeoJsonFile() jsonObject is empty")
                                ""
                            }
                        } else {
                            Timber.d("getVimeoJsonFile() jsonArray is empty")
                            ""
                        }
                    }
                } else {
                    Timber.d("getVimeoJsonFile() responseBody is null")
                    return ""
                }
            } catch (e: Exception) {
                Timber.d("RETROFIT_ERROR %s", e.message)
            }
        } else {
            Timber.d("RETROFIT_ERROR %s", body.code().toString())
        }
        // Reached only after an unsuccessful response or a caught exception, so callers must check
        // whether the result is a String.
        return kotlin.Unit
    }
}
