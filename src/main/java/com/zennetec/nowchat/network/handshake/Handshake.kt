package com.zennetec.nowchat.network.handshake

import com.zennetec.amb.AMBClient
import com.zennetec.amb.Message
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.network.ChatMessage
import com.zennetec.nowchat.network.MessageIdentifier
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.repo.SessionContextDao
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Provider

/**
 * Walks nested maps along [keys] and returns the value under the last key if it is a [T].
 */
private inline fun <reified T> Map<*, *>?.getNestedValue(vararg keys: String): T? {
    // A null map or a missing or non-map step along the path yields null instead of throwing.
    if (this == null) return null
    var current: Map<*, *>? = this
    for (key in keys.dropLast(1)) {
        current = current?.get(key) as? Map<*, *>
    }
    // A value of the wrong type also yields null.
    return current?.get(keys.last()) as? T
}

/**
 * Processes an inbound handshake for a certain channel.
 */
abstract class Handshake {
    @Inject
    lateinit var ambClient: AMBClient

    @Inject
    lateinit var sessionIdProvider: Provider<String>

    @Inject
    lateinit var channelIdProvider: Provider<String>

    @Inject
    lateinit var messageIdentifier: MessageIdentifier

    @Inject
    lateinit var sessionContextDao: SessionContextDao

    /**
     * Message types with no entry here are filtered out before handling, except system errors.
     */
    abstract val handshakeHandlers: Map<MessageType, (Message) -> HandshakeStatus>

    /**
     * Builds the initial message from this handshake if necessary.
     */
    abstract val initialMessage: ChatMessage

    /**
     * Returns a completable that executes the handshake when subscribed.
     */
    fun getHandshakeCompletable(): Completable =
        Single.fromCallable { channelIdProvider.get() }
        .flatMapObservable { ambClient.observeChannel(it) }
        // Once subscribed, send the "start topic" message to the server.
        .doOnSubscribe { publishMessage(initialMessage) }
        // Re-emit on the IO scheduler.
        .observeOn(Schedulers.io())
        // Filter out messages that we're not expecting
        .filter { isExpectedMessageOrError(it) }
        // handleMessage throws on a system error; the handshake ends once a handler reports Complete.
        .takeUntil { handleMessage(it) == HandshakeStatus.Complete }
        .ignoreElements()

    /**
     * Handles a certain type of message coming in during a handshake. A system error message fails the handshake;
     * message types without a handler count as complete.
     *
     * @param message Message to handle.
     */
    protected fun handleMessage(message: AMBClient.MessageWrapper): HandshakeStatus {
        // System errors are checked before the handler lookup so they fail the handshake even
        // without a handler.
        val type = messageIdentifier.identifyMessage(message.message.data)
        if (type == MessageType.SYSTEM_ERROR_CONTROL_MESSAGE) {
            val errorMessage = message.message.data
                .getNestedValue<String>("data", "richControl", "uiMetadata", "error", "message")
            val errorCause = message.message.data
                .getNestedValue<String>("data", "richControl", "uiMetadata", "error", "cause")
            // The cause is logged only when present; the message may be null and still appears in
            // the thrown error.
            if (errorCause != null) {
                NowChatLog.i("SystemError received with cause: $errorCause; message: $errorMessage")
            }
            throw Throwable("System error received during handshake. Completing with error. Error message: $errorMessage")
        }
        // An unhandled type counts as Complete, ending the handshake.
        return handshakeHandlers[type]?.invoke(message.message) ?: HandshakeStatus.Complete
    }

    /**
     * Filters out messages that are not expected by any of its handlers.
     */
    protected fun isExpectedMessageOrError(it: AMBClient.MessageWrapper) =
        messageIdentifier.identifyMessage(it.message.data).let { type ->
            handshakeHandlers.containsKey(type) || type == MessageType.SYSTEM_ERROR_CONTROL_MESSAGE
        }

    /**
     * Fire-and-forget: publish errors are not observed and do not fail the handshake.
     */
    fun publishMessage(chatMessage: ChatMessage) {
        // send the server a message with this particular handshake type
        ambClient.publish(channelIdProvider.get(), chatMessage).subscribe()
    }
}
