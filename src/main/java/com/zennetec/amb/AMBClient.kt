package com.zennetec.amb

import amb2.AmbConnectionState
import amb2.ChannelClient
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The chat's message channel client: one Bayeux connection, with the channels subscribed on it.
 */
class AMBClient(
    private val bayeuxClient: BayeuxClient,
    private val logger: Logger,
) {
    /**
     * A message received on a channel, with the name of the channel it came on.
     */
    data class MessageWrapper(val channel: String, val message: Message)

    @Volatile
    var connectionState: AmbConnectionState = AmbConnectionState.NOT_CONNECTED
        private set

    private val channels = mutableMapOf<String, ChannelClient>()

    @Synchronized
    private fun channel(channelName: String): ChannelClient =
        channels.getOrPut(channelName) { bayeuxClient.createChannel(channelName) }

    /**
     * Handshakes with the server. When already connected nothing is sent, unless
     * shouldForceConnect asks for a new handshake.
     */
    fun connect(shouldForceConnect: Boolean): Completable = Completable.defer {
        if (connectionState == AmbConnectionState.CONNECTED && !shouldForceConnect) {
            Completable.complete()
        } else {
            connectionState = AmbConnectionState.CONNECTING
            bayeuxClient.handshakeAsync()
                .doOnComplete {
                    logger.info("AMBClient: Connected")
                    connectionState = AmbConnectionState.CONNECTED
                }
                .doOnError {
                    logger.error("AMBClient: Unable to connect", it)
                    connectionState = AmbConnectionState.NOT_CONNECTED
                }
        }
    }

    /**
     * Sends the subscription in the background; failures are logged.
     */
    fun subscribeChannel(channelName: String) {
        channel(channelName).subscribeAsync()
            .subscribeOn(Schedulers.io())
            .subscribe(
                { logger.debug("AMBClient: Subscribed to $channelName") },
                { logger.error("AMBClient: Unable to subscribe to $channelName", it) }
            )
    }

    /**
     * Messages that arrive on the channel from now on.
     */
    fun observeChannel(channelName: String): Observable<MessageWrapper> =
        channel(channelName).messagesForChannel().map { MessageWrapper(channelName, it) }

    fun publish(channelName: String, data: Any): Completable =
        channel(channelName).publishAsync(data).subscribeOn(Schedulers.io())

    fun unsubscribe(channelName: String): Completable =
        channel(channelName).unsubscribeAsync()
            .subscribeOn(Schedulers.io())
            .doOnComplete { synchronized(this) { channels.remove(channelName) } }

    /**
     * Ends the connection and forgets every channel; a later connect starts over.
     */
    fun disconnect(): Completable = Completable.fromAction {
        try {
            bayeuxClient.disconnect()
        } finally {
            connectionState = AmbConnectionState.NOT_CONNECTED
            synchronized(this) { channels.clear() }
        }
    }.subscribeOn(Schedulers.io())
}
