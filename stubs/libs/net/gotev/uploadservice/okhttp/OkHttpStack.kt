// Stand-in for Android Upload Service (net.gotev:uploadservice), which no registry here serves: the HTTP stack backed by OkHttp.
package net.gotev.uploadservice.okhttp

import net.gotev.uploadservice.network.HttpStack
import net.gotev.uploadservice.network.ServerResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * Sends the whole file as the body of one blocking OkHttp call and returns status, body and
 * headers, with no progress while writing.
 */
class OkHttpStack(private val client: OkHttpClient = OkHttpClient()) : HttpStack {
    override fun upload(method: String, url: String, headers: Map<String, String>, file: File): ServerResponse {
        val body = file.asRequestBody(headers["Content-Type"]?.toMediaTypeOrNull())
        val request = Request.Builder().url(url).apply { headers.forEach { (k, v) -> header(k, v) } }.method(method, body).build()
        client.newCall(request).execute().use { response ->
            return ServerResponse(response.code, response.body?.bytes() ?: ByteArray(0), response.headers.toMap())
        }
    }
}
