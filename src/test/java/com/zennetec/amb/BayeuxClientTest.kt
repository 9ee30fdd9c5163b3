/*
 * Drives BayeuxClient through OkHttp against an in-process interceptor, so no network is used.
 * setUp builds the client with that interceptor and a Moshi that holds a hand-written Advice
 * adapter, then blocks until the handshake finishes; tearDown disconnects. Each test then works on
 * a single channel.
 */
package com.zennetec.amb

import android.content.Context
import android.net.ConnectivityManager
import org.robolectric.RuntimeEnvironment
import com.squareup.moshi.Moshi
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/**
 * The AMB Bayeux client against a fake server: handshake, then subscribe, publish and unsubscribe
 * on one channel.
 */
@RunWith(RobolectricTestRunner::class)
class BayeuxClientTest {

    private val channel = "/cs/messages/abc"
    /**
     * The fake server reads this flag when it answers an unsubscribe, so a test can set it to
     * false before unsubscribing.
     */
    private var unsubscribeSuccessful = true
    private lateinit var client: BayeuxClient

    /**
     * Chooses a reply by looking for substrings in the raw request body, and the first match wins.
     * The three meta channels are checked first. Any body with a "data" key then gets an echo on
     * the channel. Anything else waits 100 ms and returns an empty batch.
     */
    private val server = Interceptor { chain ->
        val buffer = Buffer()
        // The body is copied into a buffer so its text can be searched; a request with no body
        // would throw here.
        chain.request().body!!.writeTo(buffer)
        val sent = buffer.readUtf8()
        val reply = when {
            "/meta/handshake" in sent ->
                """[{"channel":"/meta/handshake","clientId":"client-1","successful":true,"advice":{"interval":0,"timeout":30000}}]"""
            "/meta/subscribe" in sent ->
                """[{"channel":"/meta/subscribe","clientId":"client-1","subscription":"$channel","successful":true}]"""
            "/meta/unsubscribe" in sent ->
                """[{"channel":"/meta/unsubscribe","clientId":"client-1","successful":$unsubscribeSuccessful}]"""
            "\"data\"" in sent ->
                """[{"channel":"$channel","clientId":"client-1","successful":true,"data":{"text":"echo"}}]"""
            else -> {
                // Long poll: nothing new.
                Thread.sleep(100)
                "[]"
            }
        }
        // Each reply is a 200 with a JSON array body, because every reply above is a batch of
        // messages.
        Response.Builder()
            .request(chain.request())
            .protocol(Protocol.HTTP_1_1)
            .code(200)
            .message("OK")
            .body(reply.toResponseBody("application/json".toMediaType()))
            .build()
    }

    private val logger = object : Logger {
        override fun debug(message: String) = Unit
        override fun error(message: String, throwable: Throwable?) = Unit
        override fun info(message: String) = Unit
    }

    /**
     * Advice has no generated adapter and the test class path has no kotlin-reflect, so it is read
     * here by hand.
     */
    private object AdviceAdapter {
        @FromJson
        fun fromJson(json: Map<String, Any?>) = Advice(
            json["reconnect"] as String?,
            (json["interval"] as Number?)?.toInt(),
            (json["timeout"] as Number?)?.toInt()
        )

        @ToJson
        fun toJson(advice: Advice): Map<String, Any?> =
            mapOf("reconnect" to advice.reconnect, "interval" to advice.interval, "timeout" to advice.timeout)
    }

    @Before
    fun setUp() {
        val context: Context = RuntimeEnvironment.getApplication()
        client = BayeuxClient(
            "https://instance.example.com/amb".toHttpUrl(),
            OkHttpClient.Builder().addInterceptor(server),
            Moshi.Builder().add(AdviceAdapter).build(),
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
            null,
            logger
        )
        // Blocks until the handshake completes, so each test starts with a clientId already set.
        client.handshakeAsync().blockingAwait()
    }

    @After
    fun tearDown() {
        client.disconnect()
    }

    @Test
    fun handshakeTakesClientIdAndSubscribeReturnsTheReply() {
        assertEquals("client-1", client.clientId)
        // blockingGet waits for the /meta/subscribe reply, whose subscription field repeats the
        // channel.
        val reply = client.createChannel(channel).subscribeAsync().blockingGet()
        assertEquals(channel, reply.subscription)
        assertEquals(true, reply.successful)
    }

    @Test
    fun publishedRepliesReachTheChannelStream() {
        val channelClient = client.createChannel(channel)
        // The stream is observed before publishing, so the echo already has a subscriber when it
        // arrives.
        val received = channelClient.messagesForChannel().test()
        channelClient.publishAsync(mapOf("text" to "hello")).blockingAwait()
        received.awaitCount(1).assertValueCount(1)
        assertEquals(mapOf("text" to "echo"), received.values().first().data)
    }

    @Test
    fun unsuccessfulUnsubscribeFails() {
        unsubscribeSuccessful = false
        // The fake server now answers the unsubscribe with successful false, and the client turns
        // that into an error.
        val result = client.createChannel(channel).unsubscribeAsync().test()
        result.awaitDone(5, TimeUnit.SECONDS)
        result.assertError { it.message == "Unsubscribe unsuccessful!" }
        // A failed unsubscribe keeps the client id from the handshake.
        assertTrue(client.clientId != null)
    }
}
