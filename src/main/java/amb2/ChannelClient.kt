/*
 * Wraps one channel of a BayeuxClient. Subscribe, unsubscribe and publish each serialize a request
 * with the client's Moshi, post it synchronously with its OkHttp client, and read back a JSON list
 * of messages. Any advice interval in those replies is pushed to the client through setInterval.
 * The private calls block the calling thread, so callers use the Completable or Single wrappers,
 * which run them only when subscribed. Every request needs the client to already hold a clientId.
 */
package amb2

import com.zennetec.amb.BayeuxClient
import com.zennetec.amb.Message
import com.zennetec.amb.PublishMessage
import com.zennetec.amb.SubscribeRequest
import com.zennetec.amb.UnsubscribeRequest
import com.squareup.moshi.Types
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Publishes, subscribes and unsubscribes on the AMB channel [channelName] through a [BayeuxClient].
 */
class ChannelClient(val channelName: String, private val bayeuxClient: BayeuxClient) {

    /**
     * Publishes a message to the channel
     */
    private fun publish(data: Any): String? {
        // Without a clientId nothing is sent, and null is returned instead of an exception being
        // thrown.
        val clientId = bayeuxClient.clientId

        if (clientId != null) {
            val publishMessage = PublishMessage(channelName, clientId, data)
            val jsonMessage = bayeuxClient.moshi.adapter(PublishMessage::class.java).toJson(publishMessage)
            val body = jsonMessage.toRequestBody("application/json".toMediaType())

            val request = bayeuxClient.newRequestBuilder().post(body).build()
            // execute() blocks until the server replies, and network failures surface from here as
            // IOException.
            val response = bayeuxClient.httpClient.newCall(request).execute()
            // The body is parsed only for a successful response. A failed or bodyless response
            // leaves messages null, so nothing is forwarded and no error is raised.
            val messages = response.body?.takeIf { response.isSuccessful }?.let { responseBody ->
                val listOfMyData = Types.newParameterizedType(List::class.java, Message::class.java)
                val adapter = bayeuxClient.moshi.adapter<List<Message>>(listOfMyData)
                val list = adapter.fromJson(responseBody.string())
                // map is used only for its side effect. Each message with advice sets the
                // interval, a missing interval counts as 0, and the last such message in the list
                // wins.
                list?.map { message ->
                    message.advice?.let {
                        bayeuxClient.setInterval((it.interval ?: 0).toLong())
                    }
                }
                list
            }

            // Reply messages are handed back to the client through publishMessage, in response
            // order.
            messages?.forEach { bayeuxClient.publishMessage(it) }

            // publishAsync discards this returned clientId.
            return clientId
        }

        return null
    }

    /**
     * Subscribe to the channel
     */
    private fun subscribe(): Message {
        // With no clientId no request is sent, and the method throws at once.
        val clientId = bayeuxClient.clientId

        if (clientId != null) {
            val subscribeRequest = SubscribeRequest(clientId, channelName)
            val jsonMessage = bayeuxClient.moshi.adapter(SubscribeRequest::class.java).toJson(subscribeRequest)
            val body = jsonMessage.toRequestBody("application/json".toMediaType())

            val request = bayeuxClient.newRequestBuilder().post(body).build()
            val response = bayeuxClient.httpClient.newCall(request).execute()
            // The reply is parsed the same way as in publish: only a successful body is read, and
            // advice intervals are applied before the list is used.
            val messages = response.body?.takeIf { response.isSuccessful }?.let { responseBody ->
                val listOfMyData = Types.newParameterizedType(List::class.java, Message::class.java)
                val adapter = bayeuxClient.moshi.adapter<List<Message>>(listOfMyData)
                val list = adapter.fromJson(responseBody.string())
                list?.map { message ->
                    message.advice?.let {
                        bayeuxClient.setInterval((it.interval ?: 0).toLong())
                    }
                }

                return@let list
            }

            // The first reply message is returned without its successful flag being checked. An
            // empty list, a null parse result and a failed response all raise the same "not
            // connected" exception.
            return messages?.firstOrNull() ?: throw Exception("Unable to subscribe; not connected")
        } else {
            throw Exception("Unable to subscribe; not connected")
        }
    }


    /**
     * Unsubscribe to the channel
     */
    private fun unsubscribe(): Boolean {
        val clientId = bayeuxClient.clientId

        // With no clientId this when yields null, and the check below turns that null into an
        // exception.
        val message = when (clientId != null) {
            true -> {
                val subscribeRequest = UnsubscribeRequest(clientId, channelName)
                val jsonMessage = bayeuxClient.moshi.adapter(UnsubscribeRequest::class.java)
                    .toJson(subscribeRequest)
                val body = jsonMessage.toRequestBody("application/json".toMediaType())

                val request = bayeuxClient.newRequestBuilder().post(body).build()
                val response = bayeuxClient.httpClient.newCall(request).execute()
                val messages = response.body?.takeIf { response.isSuccessful }?.let { responseBody ->
                    val listOfMyData = Types.newParameterizedType(List::class.java, Message::class.java)
                    val adapter = bayeuxClient.moshi.adapter<List<Message>>(listOfMyData)
                    val list = adapter.fromJson(responseBody.string())
                    list?.map { message ->
                        message.advice?.let {
                            bayeuxClient.setInterval((it.interval ?: 0).toLong())
                        }
                    }

                    return@let list
                }

                // Only the first reply message decides the outcome; later messages matter only for
                // their advice.
                messages?.firstOrNull()
            }

            else -> null
        }

        // A null message, or a successful flag that is false or null, fails here. So the method
        // returns true only when the server confirms, and the Completable then drops that true.
        if (message?.successful != true) {
            throw Exception("Unsubscribe unsuccessful!")
        }
        return true
    }

    /**
     * Returns the messages received for the channel
     */
    fun messagesForChannel(): Observable<Message> {
        // Matching uses exact string equality on the channel name.
        return bayeuxClient.messageSubject.filter { message -> message.channel == channelName }
    }

    /**
     * Publishes a message to the channel
     */
    fun publishAsync(data: Any): Completable {
        // The publish runs only when the Completable is subscribed, on the subscribing thread. Any
        // exception it throws becomes onError.
        return Completable.fromCallable { this.publish(data) }
    }

    /**
     * Subscribe to the channel
     */
    fun subscribeAsync(): Single<Message> {
        // Each subscription sends a new subscribe request, and its exceptions arrive as onError.
        return Single.fromCallable { this.subscribe() }
    }

    /**
     * Unsubscribe to the channel
     */
    fun unsubscribeAsync(): Completable {
        // Any failure in unsubscribe, including a missing clientId, reaches the subscriber as
        // onError.
        return Completable.fromCallable { this.unsubscribe() }
    }
}
