/*
 * Connects a chat session to AMB messaging and to the platform backend, and exposes each step as
 * an RxJava Completable or Single. establishUserSession either reuses or fetches start-session
 * data. It stores that data in startSessionInformation, whose setter seeds the chat repo, and then
 * writes it to the session DAO. connectToAmb connects the client, then subscribeToAMB listens to
 * and subscribes the main and optional auxiliary channels, and finally the support queue channel
 * is subscribed. Main-channel messages must pass a conversation filter and a dispatcher check
 * before they are dispatched. disconnectFromAMB undoes these steps one after another and ignores
 * each step's error so the later steps still run.
 */
package com.zennetec.nowchat.network

import com.zennetec.amb.AMBClient
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.models.SupportQueueResult
import com.zennetec.nowchat.repo.BrandingSettingsDao
import com.zennetec.nowchat.repo.ChatRepo
import com.zennetec.nowchat.repo.PlatformRepo
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.repo.SessionInformationDao
import com.zennetec.nowchat.utilities.getStackTrackString
import com.zennetec.nowchat.utilities.retryIfAuthTokenExpired
import dagger.Lazy
import amb2.AmbConnectionState
import io.reactivex.rxjava3.kotlin.toCompletable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject

@NowChatScope
class ChatService
@Inject
internal constructor(
    private val platformRepo: Lazy<PlatformRepo>,
    private val ambClient: Lazy<AMBClient>,
    private val incomingMessageDispatcher: IncomingMessageDispatcher,
    private val sessionInformation: SessionInformationDao,
    private val brandingSettings: BrandingSettingsDao,
    private val sessionContextDao: SessionContextDao,
    val channelIdProvider: javax.inject.Provider<String>,
    val auxiliaryChannelIdProvider: javax.inject.Provider<String>,
    private val contactSupportManager: ContactSupportManager,
    private val disableBrandingSettings: Boolean,
    private val chatRepo: ChatRepo,
    private val messageSyncService: MessageSyncService,
    val nassEnabledProvider: javax.inject.Provider<Boolean>,
) {
    // These handles let listenToAMBChannel dispose an earlier observation before it replaces it,
    // so repeated calls do not stack listeners.
    private var ambChatChannelDisposable: Disposable? = null
    private var ambAuxiliaryChatChannelDisposable: Disposable? = null

    // Setting a non-null value reinitializes the chat repo with its session id, conversations,
    // conversation id and state; setting null only clears the field and leaves the repo as it was.
    var startSessionInformation: StartSessionInformation? = null
        set(value) {
            field = value
            NowChatLog.v("StartSessionInformation null? ${value == null} Model type: ${value?.modelType}")
            if (value != null) {
                chatRepo.initializeChatRepo(
                    value.sessionId,
                    value.messages?.conversations,
                    value.conversationId,
                    value.conversationState,
                )
            }
        }

    // Both channel ids are read again from their providers on every call, so a changed id takes
    // effect on the next subscribe.
    private fun listenToAMBChannel() {
        val channelId = this.channelIdProvider.get()
        NowChatLog.i("NowChat: Starting listening to amb channel $channelId")
        // The throw comes before any dispose, so an existing main-channel listener survives;
        // inside subscribeToAMB's fromAction the throw fails that Completable.
        if (channelId.isNullOrBlank()) throw Throwable("Channel null or blank")

        // If we're currently listening, stop
        ambChatChannelDisposable?.dispose()
        // Each message must pass isSameConversation and then canHandleMessage before it is
        // dispatched; an error is only logged, and under Rx rules it ends this observation.
        ambChatChannelDisposable =
            ambClient
                .get()
                .observeChannel(channelId)
                .filter { messageWrapper -> isSameConversation(messageWrapper) }
                .filter { message: AMBClient.MessageWrapper ->
                    incomingMessageDispatcher.canHandleMessage(message.message)
                }
                .subscribe(
                    { message: AMBClient.MessageWrapper ->
                        run {
                            NowChatLog.d("AMB_CHAT: $message")
                            incomingMessageDispatcher.dispatchMessage(message.message)
                        }
                    },
                    { error: Throwable -> NowChatLog.e("AMB_ERROR: $error") },
                )

        val auxiliaryChannelId = this.auxiliaryChannelIdProvider.get()
        ambAuxiliaryChatChannelDisposable?.dispose()
        // The auxiliary channel is optional and gets no conversation or canHandleMessage filter; a
        // blank id still disposes any earlier listener and leaves the handle null.
        ambAuxiliaryChatChannelDisposable =
            if (!auxiliaryChannelId.isNullOrBlank()) {
                ambClient
                    .get()
                    .observeChannel(auxiliaryChannelId)
                    .subscribe(
                        { message: AMBClient.MessageWrapper ->
                            NowChatLog.d("AMB_CHAT_AUX: $message")
                            incomingMessageDispatcher.dispatchMessage(message.message)
                        },
                        { error: Throwable -> NowChatLog.e("AMB_ERROR_AUX: $error") },
                    )
            } else {
                null
            }
    }

    /**
     * Check if an AMB message belongs to the current conversation when NASS is enabled.
     * If NASS is disabled, all messages are accepted.
     * If a message has no conversationId, it is accepted.
     */
    @Suppress("UNCHECKED_CAST")
    private fun isSameConversation(message: AMBClient.MessageWrapper): Boolean {
        // With NASS off, every message is accepted.
        if (!nassEnabledProvider.get()) return true

        val currentConversationId = sessionContextDao.get().currentConversationId
        // A conversationId nested under data["data"] takes priority over a top-level one, and a
        // non-String value counts as missing. For example, {"data": {"conversationId": "c1"},
        // "conversationId": "c2"} yields "c1".
        val messageConversationId =
            (message.message.data?.get("data") as? Map<String, Any?>)?.get("conversationId") as? String
                ?: (message.message.data?.get("conversationId") as? String)

        if (messageConversationId == null) {
            NowChatLog.d("AMB_CHAT: Allowing message because message conversationId is null")
            return true
        }

        if (currentConversationId == null) {
            NowChatLog.d("AMB_CHAT: Allowing message because currentConversationId is null")
            return true
        }

        // For example, with current "c1", a message for "c1" passes and one for "c2" is dropped.
        return if (messageConversationId == currentConversationId) {
            true
        } else {
            NowChatLog.d(
                "AMB_CHAT: Ignoring message with conversationId $messageConversationId " +
                    "when currentConversationId is $currentConversationId",
            )
            false
        }
    }

    // The DAO write runs only when the Completable is subscribed; a null argument deletes all
    // stored session information.
    internal fun handleStartSessionInformation(startSessionInformation: StartSessionInformation?) =
        Completable.fromAction {
            if (startSessionInformation != null) {
                this.sessionInformation.insert(startSessionInformation)
            } else {
                this.sessionInformation.deleteAll()
            }
        }

    fun connectToAmb(): Completable {
        // Deferring means the connection state is checked when the Completable is subscribed, not
        // when connectToAmb is called.
        return Completable.defer {
            // When the client is already connected, neither the channel subscription nor the
            // support queue subscription runs again.
            if (ambClient.get().connectionState == AmbConnectionState.CONNECTED) {
                NowChatLog.i("NowChat: Already connected to AMB, not reconnecting")
                Completable.complete()
            } else {
                NowChatLog.i("NowChat: Connecting to amb")
                ambClient
                    .get()
                    .connect(shouldForceConnect = false)
                    .andThen(subscribeToAMB())
                    .andThen((contactSupportManager::subscribeToSupportQueueChannel).toCompletable())
            }
        }
    }

    // True for every state other than NOT_CONNECTED, including CONNECTED.
    fun shouldConnectToAmb(): Boolean =
        ambClient.get().connectionState != AmbConnectionState.NOT_CONNECTED

    fun disconnectFromAMB(): Completable {
        // The session's channel id is captured when this method is called; the provider fallback
        // is only read at subscribe time.
        val channelId = startSessionInformation?.channelId
        return Completable.defer {
            (channelId ?: channelIdProvider.get())?.let {
                NowChatLog.i("NowChat: Disconnecting from amb channel $it")
                // Because of the onErrorComplete below, a failed unsubscribe does not stop the
                // support disconnect or the client disconnect.
                ambClient.get().unsubscribe(it)
            } ?: run {
                NowChatLog.i("NowChat: Null channel id")
                Completable.complete()
            }
        }.onErrorComplete()
            .andThen(
                contactSupportManager.disconnect()
                    .onErrorComplete(),
            )
            .andThen(
                Completable.fromCallable {
                    // This stops the main-channel listener before the client itself disconnects.
                    ambChatChannelDisposable?.dispose()
                }.onErrorComplete(),
            )
            .andThen(
                ambClient.get().disconnect()
                    .onErrorComplete(),
            )
            .doOnComplete {
                NowChatLog.d("NowChat: Successfully disconnected from AMB")
            }
            .doOnError { err ->
                NowChatLog.e("NowChat: Error disconnecting\n${err.getStackTrackString()}")
            }
    }

    fun subscribeToAMB(): Completable {
        return Completable.fromAction {
            // The listener is attached before subscribeChannel, so messages that arrive as soon as
            // the subscription exists have an observer.
            listenToAMBChannel()
            val channelId = channelIdProvider.get()
            if (channelId.isNullOrBlank()) {
                throw Throwable("No channelId found")
            }
            NowChatLog.i("NowChat: Subscribing to $channelId")
            ambClient
                .get()
                .subscribeChannel(channelId)

            // The auxiliary channel is subscribed only when its provider returns a non-blank id,
            // matching the listener set up in listenToAMBChannel.
            val auxiliaryChannelId = auxiliaryChannelIdProvider.get()
            if (!auxiliaryChannelId.isNullOrBlank()) {
                ambClient.get().subscribeChannel(auxiliaryChannelId)
            }
        }
    }

    fun establishUserSession(
        forceNewSession: Boolean = false,
        startNewConversation: Boolean = false,
    ): Completable {
        // The cached session is read at subscribe time, so an earlier establishUserSession in the
        // same chain is seen.
        return Completable.defer {
            val startSessionInfo = startSessionInformation
            NowChatLog.d(
                "About to establish user session; startSessionInformation null? " +
                    "${startSessionInfo == null}",
            )

            // A network fetch happens when nothing is cached or when forceNewSession is set;
            // otherwise the cached value is reused as is.
            if (startSessionInfo == null || forceNewSession) {
                // The stored conversation id is sent only when NASS is on and no new conversation
                // is requested. For example, with NASS on and "c1" stored,
                // startNewConversation=false fetches with "c1" and true fetches with null.
                val currentConversationId = if (nassEnabledProvider.get() && !startNewConversation) {
                    sessionContextDao.get().currentConversationId
                } else {
                    null
                }
                platformRepo.get().fetchStartSession(
                    conversationId = currentConversationId,
                    startNewConversation = startNewConversation,
                )
            } else {
                Single.just(startSessionInfo)
            }
                .flatMapCompletable {
                    // Assigning here runs the setter, which initializes the chat repo before the
                    // data is written to the DAO.
                    startSessionInformation = it
                    NowChatLog.d(
                        String.format(
                            "NowChat: New startSessionInformation received with channelId %s",
                            it.channelId,
                        ),
                    )
                    handleStartSessionInformation(it)
                }
        }
    }

    fun unsubscribeFromChannel(): Completable {
        return Completable.defer {
            // Unlike disconnectFromAMB, both the session channel id and the provider fallback are
            // read at subscribe time; any failure is turned into completion.
            var channelId = startSessionInformation?.channelId
            if (channelId == null) {
                channelId = channelIdProvider.get()
            }
            channelId?.let {
                NowChatLog.i("NowChat: Unsubscribing from amb channel $it")
                ambClient.get().unsubscribe(it)
            } ?: run {
                NowChatLog.i("NowChat: Null channel id")
                Completable.complete()
            }
        }
            .onErrorComplete()
    }

    fun getStartSessionRequest(): StartSessionRequest = platformRepo.get().getStartSessionRequest()

    fun getBrandingSettings(): Completable {
        return Completable.defer {
            // Settings are fetched only when they are enabled and none are stored; once stored,
            // later calls complete without a request, and ignoreElement discards the fetched value
            // after it is saved.
            if (!disableBrandingSettings && brandingSettings.get() == null) {
                platformRepo
                    .get()
                    .getBrandingSettings()
                    .doOnSuccess { settings ->
                        brandingSettings.insert(settings)
                    }
                    .ignoreElement()
            } else {
                Completable.complete()
            }
        }
    }

    fun syncMessages(): Completable {
        return Completable.defer {
            // Deferral means a resubscription from the retry wrapper reads the current
            // conversation id again.
            val currentConversationId = if (nassEnabledProvider.get()) {
                sessionContextDao.get().currentConversationId
            } else {
                null
            }
            messageSyncService.syncMessages(currentConversationId)
        }.retryIfAuthTokenExpired()
    }

    fun getChatSupportQueue(conversationId: String, supportQueueId: String): Single<SupportQueueResult> {
        // Not deferred: platformRepo.get() and the request setup run when this method is called,
        // not on subscription.
        return platformRepo.get().getSupportQueue(conversationId, supportQueueId)
    }
}
