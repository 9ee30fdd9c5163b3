/*
 * Lets AppAuth open its HTTP connections through the given OkHttpClient by wrapping each URI in a
 * new OkHttpUrlConnection.
 */
package app.net

import android.net.Uri
import net.openid.appauth.connectivity.ConnectionBuilder
import okhttp3.OkHttpClient
import java.net.HttpURLConnection

class HttpConnectionFactory(private val okHttpClient: OkHttpClient) : ConnectionBuilder {
  override fun openConnection(uri: Uri): HttpURLConnection {
    return OkHttpUrlConnection(okHttpClient, uri)
  }
}
