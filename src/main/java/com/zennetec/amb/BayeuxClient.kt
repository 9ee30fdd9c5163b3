/*
 * Runs a long-polling session over OkHttp. handshakeAsync posts a handshake, keeps the first
 * reply's clientId and advised timeout, rebuilds httpClient with matching read and write timeouts,
 * then starts the poll loop. Each poll posts a connect request with the next messageId and
 * publishes every returned Message to messageSubject. It then waits for the advised interval and
 * polls again, and failures are retried after a delay chosen by PollErrorFunction. Any response's
 * advice overwrites the shared interval. disconnect posts a disconnect request when a clientId
 * exists, then clears the session state and cancels in-flight calls.
 */
package com.zennetec.amb

import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.MediaType.Companion.toMediaType as toContentType
import okhttp3.OkHttpClient as HttpClient
import okhttp3.Request as HttpRequest
import okhttp3.RequestBody.Companion.toRequestBody as toRequestContent
import okhttp3.HttpUrl as Url
import amb2.ChannelClient as Channel
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable as EventStream
import io.reactivex.rxjava3.core.SingleEmitter as SaveEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer as Consumer2
import io.reactivex.rxjava3.functions.Function as Function2
import org.reactivestreams.Publisher
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * OkHttp Bayeux client implementation
 */
public class BayeuxClient public constructor(
  private val url: Url,
  private val okHttpClientBuilder: HttpClient.Builder,
  val moshi: Moshi,
  private val connectivityManager: ConnectivityManager,
  private val socketFactory: SocketFactory?,
  private val logger: Logger,
) {
  /**
   * Milliseconds, used by buildHttpClient. It must be declared above httpClient, because
   * properties initialise in order and it would still be 0 when httpClient is first built.
   */
  private var timeoutMillis: Long = 45000

  /**
   * Starts with the 45000 ms default, so its read and write timeouts are 45500 ms. A successful
   * handshake replaces it.
   */
  var httpClient: HttpClient = buildHttpClient()
    private set

  /**
   * A PublishSubject, so a subscriber only sees messages published after it subscribes.
   */
  val messageSubject: PublishSubject<Message> = PublishSubject.create()

  private var pollDisposable: Disposable? = null

  /**
   * Null until a handshake succeeds, and null again after disconnect. While it is null,
   * sendConnect posts nothing and PollIntervalFunction errors.
   */
  var clientId: String? = null
    private set

  /**
   * Delay between polls in milliseconds, taken from the latest advice. An advice without an
   * interval resets it to 0.
   */
  var interval: Long = 0
    private set

  /**
   * Pre-incremented by sendConnect, so the first connect id is "1". disconnect resets it.
   */
  private var messageId: Int = 0

  private fun buildHttpClient(): HttpClient {
    // Mutates the shared builder in place. The 500 ms margin lets a reply sent at the server's
    // timeout still arrive, so an advised timeout of 30000 gives socket timeouts of 30500 ms.
    val builder = okHttpClientBuilder
        .readTimeout(timeoutMillis + 500, TimeUnit.MILLISECONDS)
        .writeTimeout(timeoutMillis + 500, TimeUnit.MILLISECONDS)
    if (socketFactory != null) {
      builder.socketFactory(socketFactory)
    }
    return builder.build()
  }

  /**
   * Blocking. It returns true or throws and never returns false.
   */
  private fun handshake(client: BayeuxClient): Boolean {
    val requestBody = client.moshi.adapter(HandshakeRequest::class.java).toJson(HandshakeRequest())
        .toRequestContent("application/json".toContentType())
    val response = client.httpClient.newCall(client.newRequestBuilder().post(requestBody).build()).execute()
    val body = response.body
    var messages: List<Message>? = null
    if (response.isSuccessful && body != null) {
      val type = Types.newParameterizedType(List::class.java, Message::class.java)
      messages = client.moshi.adapter<List<Message>>(type).fromJson(body.source())
      // Every message carrying advice updates interval, so the last such message wins.
      messages?.forEach { message -> message.advice?.let { client.setInterval((it.interval ?: 0).toLong()) } }
    }
    // Only the first message supplies clientId and timeout. A failed status, a null body or an
    // empty list falls through to the throw.
    messages?.firstOrNull()?.let { message ->
        client.clientId = message.clientId
        message.advice?.timeout?.let { client.timeoutMillis = it.toLong() }
        // Must follow the timeout update, or the new client keeps the old timeouts.
        client.httpClient = client.buildHttpClient()
        // Runs after clientId is set, because sendConnect needs it.
        client.startLongPoll()
        return true
    }
    // handshakeAsync reports this as its Completable error.
    throw Throwable("Error connecting")
  }

  /**
   * True when there is no active network or it is not connected. It only lengthens the retry
   * delay.
   */
  private fun isNetworkUnavailable(): Boolean {
    val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
    return !(activeNetwork != null && activeNetwork.isConnected)
  }

  fun newRequestBuilder() = HttpRequest.Builder()
      .url(url)

  /**
   * retryWhen handler: each emission of the returned publisher resubscribes the whole poll chain.
   */
  private inner class PollErrorFunction(private val bayeuxClient: BayeuxClient) : Function2<Throwable, Publisher<out Long>> {

    override fun apply(error: Throwable): Publisher<out Long> = delayFor(error)

    // For example, SocketTimeoutException retries immediately, ConnectException or no network
    // waits 5 s, and any other error while connected waits 1 s.
    private fun delayFor(it: Throwable): Publisher<out Long> {
      var delay = 1L
      when (it) {
        is SocketTimeoutException -> {
          // Send new long poll request immediately after timeout
          bayeuxClient.logger.debug("OkHttpBayeuxClient: Timeout - reconnect")
          return EventStream.just(1L)
        }
        else -> {
          // Add additional delay when we detect network unavailability
          when {
            bayeuxClient.isNetworkUnavailable() -> delay = 5
            it is ConnectException -> delay = 5
            it is UnknownHostException -> delay = 5
          }
          bayeuxClient.logger.info("OkHttpBayeuxClient: Error! Delaying $delay secs")
        }
      }

      // Emits once after the delay, which triggers one retry.
      return EventStream.timer(delay, TimeUnit.SECONDS)
    }
  }

  /**
   * @return the [Completable] future that can be used to track the command.
   */
  public fun handshakeAsync(): Completable = Completable.fromCallable { handshake(this) }

  /**
   * repeatWhen handler, called after each successful poll. Its emission starts the next poll.
   */
  private inner class PollIntervalFunction(private val bayeuxClient: BayeuxClient) : Function2<Any, Publisher<out Any>> {
    override fun apply(response: Any): Publisher<out Any> {
      val client = bayeuxClient.clientId
      if (client == null) {
        // This error reaches retryWhen like any poll error.
        return EventStream.error(Throwable("Client null"))
      }

      val intervalTwo = bayeuxClient.interval
      // For example, interval 2000 delays the next poll by 2 s, and 0 polls again at once.
      if (intervalTwo > 0) {
        bayeuxClient.logger.debug("INTERVAL: interval $intervalTwo")
        return EventStream.timer(intervalTwo, TimeUnit.MILLISECONDS)
      }

      return EventStream.just(1)
    }
  }

  private fun startLongPoll() {
    val client = this
    // Single.create runs sendConnect on every subscription, so each repeat and retry sends a fresh
    // connect request.
    this.pollDisposable = Single.create { subscriber -> sendConnect(client, subscriber) }
        // Publish each received message
        .doOnSuccess(
            object : Consumer2<List<Message>> {
              override fun accept(it: List<Message>) {
                // Publishing happens on the polling thread.
                it.forEach { message: Message -> client.publishMessage(message) }
              }
            }
            // Repeat the request after the previous call
        ).repeatWhen(
            object : Function2<EventStream<Any>, Publisher<*>> {
              override fun apply(repeat: EventStream<Any>): Publisher<Any> = repeat.flatMap(PollIntervalFunction(client))
            }
            // Add some backoff if the request fails
        ).retryWhen(
            object : Function2<EventStream<Throwable>, Publisher<*>> {
              override fun apply(errors: EventStream<Throwable>): Publisher<*> = errors.flatMap(PollErrorFunction(client))
            }
        )
        // Send API calls to IO thread
        .subscribeOn(Schedulers.io())
        .subscribe(object : Consumer2<List<Message>> {
              override fun accept(it: List<Message>) {
                client.logger.debug("OkHttpBayeuxClient: Long poll!")
                // Finished long poll without error
              }
            }, object : Consumer2<Throwable> {
              override fun accept(it: Throwable) {
                client.logger.error("OkHttpBayeuxClient: Long poll error! ${it.javaClass.name} ${it.message}")
              }
            }
        )
  }

  /**
   * Disconnects the client and stops the long poll.
   */
  @Throws(IOException::class)
  public fun disconnect() {
    this.logger.info("OkHttpBayeuxClient: Disconnecting")

    this.clientId?.let {
      val requestBody = this.moshi.adapter(DisconnectRequest::class.java).toJson(DisconnectRequest(it))
          .toRequestContent("application/json".toContentType())
      val response = this.httpClient.newCall(this.newRequestBuilder().post(requestBody).build()).execute()
      val body = response.body
      var messages: List<Message>? = null
      if (response.isSuccessful && body != null) {
        val type = Types.newParameterizedType(List::class.java, Message::class.java)
        messages = this.moshi.adapter<List<Message>>(type).fromJson(body.source())
        messages?.forEach { message ->
            message.advice?.let { this.setInterval((it.interval ?: 0).toLong()) }
        }
      }
    }

    // Clearing clientId first makes a poll that is still running fail its next repeat instead of
    // sending a connect request.
    this.clientId = null
    this.pollDisposable?.dispose()
    this.pollDisposable = null
    this.messageId = 0
    // Aborts in-flight calls, including a pending long-poll request.
    this.httpClient.dispatcher.cancelAll()
  }

  public fun createChannel(channelName: String): Channel = Channel(channelName, this)

  public fun publishMessage(message: Message): Unit {
    this.messageSubject.onNext(message)
  }

  public fun setInterval(value: Long) {
    this.interval = value
  }

  /**
   * Always completes the emitter exactly once, because the catch turns any thrown error into
   * onError.
   */
  private fun sendConnect(client: BayeuxClient, subscriber: SaveEmitter<List<Message>>): Unit =
      try {
        var messages: List<Message>? = null
        client.clientId?.let {
          // The prefix increment means a messageId of 0 sends id "1".
          val channel = ConnectRequest(clientId = it, id = "" + ++client.messageId)
          // Sent as a one-element JSON array through a raw List adapter.
          val requestBody = client.moshi.adapter(List::class.java).toJson(listOf(channel))
              .toRequestContent("application/json".toContentType())
          val response = client.httpClient.newCall(client.newRequestBuilder().post(requestBody).build()).execute()
          val body = response.body

          if (response.isSuccessful && body != null) {
            val type = Types.newParameterizedType(List::class.java, Message::class.java)
            messages = client.moshi.adapter<List<Message>>(type).fromJson(body.source())
            messages?.forEach { message: Message -> message.advice?.let { client.setInterval((it.interval ?: 0).toLong()) } }
          }
        }
        // A null clientId, a failed status or a null body leaves messages null, which becomes an
        // error and so a retry.
        messages?.let { subscriber.onSuccess(it) }
            ?: subscriber.onError(Throwable("Null response posting to server"))
      } catch (e: Throwable) {
        subscriber.onError(e)
      }

  public companion object
}
