package app.net

import android.net.Uri
import timber.log.Timber
import e20.a0_2
import e20.c0_2
import e20.d0
import e20.e0_2
import e20.y_2
import s20.e_2
import s20.f
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class OkHttpUrlConnection(
  originalOkHttpClient: a0_2,
  url: Uri
) : HttpURLConnection(URL(url.toString())) {

  /**
   * Builds a derived client from the given one, leaving the original unchanged.
   */
  private val client = originalOkHttpClient.I().Q(true).c()
  private val requestBody = e_2()
  private val responseLatch = CountDownLatch(1)
  private val connecting = AtomicBoolean(false)
  private var response: e0_2? = null

  init {
    Timber.v("URL: ${getURL()}")
  }

  override fun connect() {
    // getAndSet makes connect run only once, even when the stream and response-code getters call
    // it again.
    if (connecting.getAndSet(true)) {
      return
    }

    Timber.v("Connect")

    // The body streams whatever was written into the output-stream buffer. Since requestBody is a
    // buffer, write the body before calling connect.
    val body = object : d0() {
      override fun contentLength(): Long = requestBody.x0()
      override fun contentType(): y_2? = null
      override fun writeTo(sink: f) {
        sink.U(requestBody)
        // Releases the await below once the body has been written.
        responseLatch.countDown()
      }
    }

    val builder = c0_2.a_2()
      .g(requestMethod, if (requestMethod == "GET" || requestMethod == "HEAD") null else body)
      .n(url)

    requestProperties.forEach { (key, value) ->
      builder.a(key, value.joinToString(","))
    }

    // Asks the server to close the connection instead of keeping it alive.
    builder.a("Connection", "close")

    // Executes synchronously, so connect blocks until the response arrives or the call throws.
    response = client.a(builder.b()).o()

    // The wait is bounded by the client timeout plus 100 ms. With a 10000 ms timeout, for example,
    // it waits at most 10100 ms.
    responseLatch.await(client.j().toLong() + 100, TimeUnit.MILLISECONDS)
  }

  override fun disconnect() {
    Timber.v("Disconnect")
    response?.close()
  }

  override fun usingProxy(): Boolean = false

  @Throws(Exception::class)
  override fun getErrorStream(): InputStream? {
    Timber.v("getErrorStream")
    connect()
    // Returns the same body stream as getInputStream, whatever the status code.
    return response?.j()?.j() ?: throw Exception("No response body")
  }

  @Throws(Exception::class)
  override fun getInputStream(): InputStream? {
    Timber.v("getInputStream")
    connect()
    return response?.j()?.j() ?: throw Exception("No response body")
  }

  override fun getOutputStream(): OutputStream? {
    Timber.v("getOutputStream")
    return requestBody.f0()
  }

  override fun getResponseCode(): Int {
    connect()
    // Reports -1 when no response was obtained.
    val code = response?.n() ?: -1
    Timber.v("ResponseCode $code")
    return code
  }
}
