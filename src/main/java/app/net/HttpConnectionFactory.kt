package app.net

import android.net.Uri
import b20.a_2
import e20.a0_2
import java.net.HttpURLConnection

/**
 * Creates HttpURLConnection objects that route through the given OkHttp client.
 */
class HttpConnectionFactory(private val okHttpClient: a0_2) : a_2 {
  override fun a(uri: Uri): HttpURLConnection {
    return OkHttpUrlConnection(okHttpClient, uri)
  }
}
