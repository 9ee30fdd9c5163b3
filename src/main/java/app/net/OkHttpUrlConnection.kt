/*
 * Puts OkHttp behind the HttpURLConnection API. Callers write any request body into an in-memory
 * buffer, and the first response getter then calls connect, which sends one blocking call and
 * stores its response. An atomic flag lets connect run its body only once per instance, so later
 * getters reuse the stored response. Output has to be written before the first getter, because the
 * body is read from the buffer while the call executes.
 */
package app.net

import android.net.Uri
import timber.log.Timber
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import okio.BufferedSink
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class OkHttpUrlConnection(
  originalOkHttpClient: OkHttpClient,
  url: Uri
) : HttpURLConnection(URL(url.toString())) {

  /**
   * The derived client copies the original's settings but always follows redirects.
   */
  private val client = originalOkHttpClient.newBuilder().followRedirects(true).build()
  private val requestBody = Buffer()
  /**
   * Released when writeTo has copied the body to the sink, and connect waits on it after the call
   * returns.
   */
  private val responseLatch = CountDownLatch(1)
  private val connecting = AtomicBoolean(false)
  private var response: Response? = null

  init {
    Timber.v("URL: ${getURL()}")
  }

  override fun connect() {
    // getAndSet lets only the first caller go on, and every later call, including those made by
    // the getters, returns at once.
    if (connecting.getAndSet(true)) {
      return
    }

    Timber.v("Connect")

    val body = object : RequestBody() {
      // Length is the number of bytes written so far through getOutputStream.
      override fun contentLength(): Long = requestBody.size
      override fun contentType(): MediaType? = null
      override fun writeTo(sink: BufferedSink) {
        // writeAll drains the buffer, so its bytes can be sent only once.
        sink.writeAll(requestBody)
        responseLatch.countDown()
      }
    }

    // GET and HEAD get a null body, because OkHttp rejects a body for those methods, and every
    // other method sends the buffered bytes.
    val builder = Request.Builder()
      .method(requestMethod, if (requestMethod == "GET" || requestMethod == "HEAD") null else body)
      .url(url)

    // A header with several values becomes a single header whose values are joined with commas.
    requestProperties.forEach { (key, value) ->
      builder.addHeader(key, value.joinToString(","))
    }

    builder.addHeader("Connection", "close")

    // execute blocks the calling thread until the response headers arrive.
    response = client.newCall(builder.build()).execute()

    // The wait is bounded by the connect timeout plus 100 ms, so a 10000 ms timeout caps it at
    // 10100 ms.
    responseLatch.await(client.connectTimeoutMillis.toLong() + 100, TimeUnit.MILLISECONDS)
  }

  override fun disconnect() {
    Timber.v("Disconnect")
    // Closing releases the response body, and nothing happens if connect has not stored a
    // response.
    response?.close()
  }

  override fun usingProxy(): Boolean = false

  @Throws(Exception::class)
  override fun getErrorStream(): InputStream? {
    Timber.v("getErrorStream")
    connect()
    // Error and success responses share one body stream, so this returns the same stream as
    // getInputStream.
    return response?.body?.byteStream() ?: throw Exception("No response body")
  }

  @Throws(Exception::class)
  override fun getInputStream(): InputStream? {
    Timber.v("getInputStream")
    connect()
    return response?.body?.byteStream() ?: throw Exception("No response body")
  }

  override fun getOutputStream(): OutputStream? {
    Timber.v("getOutputStream")
    // Bytes written here build up in the buffer that connect later sends as the body.
    return requestBody.outputStream()
  }

  override fun getResponseCode(): Int {
    connect()
    // Gives -1 when no response has been stored.
    val code = response?.code ?: -1
    Timber.v("ResponseCode $code")
    return code
  }
}
