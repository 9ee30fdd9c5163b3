// Stand-in for Android Upload Service (net.gotev:uploadservice), which no registry here serves: the HTTP client that sends an upload's body.
package net.gotev.uploadservice.network

import java.io.File

data class ServerResponse(val code: Int, val body: ByteArray, val headers: Map<String, String>) {
    val isSuccessful: Boolean
        get() = code in 200..399
}

interface HttpStack {
    /** Sends the file as the request body and returns the server's response. */
    fun upload(method: String, url: String, headers: Map<String, String>, file: File): ServerResponse
}
