package com.zennetec.nowchat

import amb2.AmbDependencies
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import com.squareup.moshi.Moshi
import com.zennetec.nowchat.di.NowChatComponent
import com.zennetec.nowchat.di.NowChatComponentProvider
import com.zennetec.nowchat.di.OkHttpClientProvider
import com.zennetec.nowchat.helpers.NetworkChangeHandler
import com.zennetec.nowchat.network.AuthManager
import com.zennetec.nowchat.network.ChatService
import com.zennetec.nowchat.network.MessageSyncMonitor
import com.zennetec.nowchat.network.StartSessionInformation
import com.zennetec.nowchat.network.StartSessionRequest
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.repo.ChatDatabase
import com.zennetec.nowchat.repo.StandardSearchResultRepo
import com.zennetec.nowchat.repo.StreamingMessageRepo
import dagger.Lazy
import dagger.android.DispatchingAndroidInjector
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.OkHttpClient
import javax.inject.Inject
import javax.net.SocketFactory

/**
 * Entry point of the chat. The host builds one through [builder]; the last one built is the
 * current chat ([nowChat]) that the chat screens and the log read.
 */
class NowChat private constructor(
    val application: Application,
    private val environmentData: NowChatEnvironmentData,
    val nowChatCallback: NowChatCallback,
    val logger: NowChatLogging?,
    val isBlurUiInBackgroundEnabled: Boolean,
) {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var chatService: Lazy<ChatService>

    @Inject
    internal lateinit var authManager: Lazy<AuthManager>

    @Inject
    lateinit var networkChangeHandler: Lazy<NetworkChangeHandler>

    @Inject
    lateinit var chatDatabase: ChatDatabase

    @Inject
    lateinit var moshi: Moshi

    @Inject
    lateinit var okHttpClientProvider: Lazy<OkHttpClientProvider>

    @Inject
    lateinit var messageSyncMonitor: MessageSyncMonitor

    @Inject
    lateinit var unreadMessageCountPoller: UnreadMessageCountPoller

    @Inject
    lateinit var themingManager: ThemingManager

    @Inject
    internal lateinit var standardSearchResultRepo: Lazy<StandardSearchResultRepo>

    @Inject
    lateinit var streamingMessageRepo: Lazy<StreamingMessageRepo>

    private var component: NowChatComponent? = null

    val cookieDirector get() = environmentData.cookieDirector

    val mamOkHttpClientBuilderSetter get() = environmentData.mamOkHttpClientBuilderSetter

    private var nassLlmModeEnabled = false
    private var nassChannelTypeValue: String? = null
    private var nassChannelIdValue: String? = null

    /** True while the chat runs as the LLM search assistant. */
    val isNassLlmModeEnabled: Boolean get() = nassLlmModeEnabled

    /** Empty when no channel type was set. */
    val nassChannelType: String get() = nassChannelTypeValue.orEmpty()

    /** Empty when no channel id was set. */
    val nassChannelId: String get() = nassChannelIdValue.orEmpty()

    fun setNassLlmModeEnabled(enabled: Boolean) {
        nassLlmModeEnabled = enabled
    }

    fun setNassChannelType(channelType: String?) {
        nassChannelTypeValue = channelType
    }

    fun setNassChannelId(channelId: String?) {
        nassChannelIdValue = channelId
    }

    /** The session information of the current session, or null before one is established. */
    val startSessionInformation: StartSessionInformation?
        get() = chatService.get().startSessionInformation

    /** The request the next session start would send, with the current context data. */
    val startSessionRequest: StartSessionRequest
        get() = chatService.get().getStartSessionRequest()

    /**
     * Callbacks the AMB client needs from the chat: its HTTP setup and the auth state.
     */
    private val ambClientCallbacks = object : AmbDependencies {
        override fun provideOkHttpClientBuilder(): OkHttpClient.Builder = okHttpClientProvider.get().getBuilder()

        override fun provideSocketFactory(): SocketFactory = nowChatCallback.provideSocketFactory()

        override fun authBecameInvalid() = nowChatCallback.authBecameInvalid()

        override fun isGuestSession(): Boolean = startSessionInformation?.guestSessionIdentifier != null
    }

    /**
     * Theme colors replace the current ones at once; screens collecting the theme redraw.
     */
    fun setCustomThemeColors(themeColors: NowChatThemeColors) {
        themingManager.themeColors = themeColors
    }

    /**
     * Takes start session information the host already has, as JSON, so the chat can open without
     * fetching it. Text that does not parse is logged and ignored.
     */
    fun setStartSessionInformation(startSessionInformation: String) {
        val information = try {
            moshi.adapter(StartSessionInformation::class.java).fromJson(startSessionInformation)
        } catch (e: Exception) {
            NowChatLog.e("NowChat: Unable to parse start session information", e)
            null
        } ?: return
        chatService.get().startSessionInformation = information
        chatService.get().handleStartSessionInformation(information)
            .subscribeOn(Schedulers.io())
            .subscribe({}, { NowChatLog.e("NowChat: Unable to store start session information", it) })
    }

    /**
     * Starts or resumes the user session. refreshSession fetches new session information even
     * when one is cached; reconnectToAmb connects to the AMB once the session is there.
     */
    fun establishUserSession(refreshSession: Boolean, reconnectToAmb: Boolean): Completable {
        val session = chatService.get().establishUserSession(forceNewSession = refreshSession)
        return if (reconnectToAmb) session.andThen(chatService.get().connectToAmb()) else session
    }

    /**
     * The host has a new token for the user: it replaces the stored one.
     */
    fun onTokenUpdated() {
        val token = nowChatCallback.getToken() ?: return
        authManager.get().processUserToken(token)
            .subscribeOn(Schedulers.io())
            .subscribe({ NowChatLog.d("NowChat: Token updated") }, { NowChatLog.e("NowChat: Token update failed", it) })
    }

    /**
     * Leaves the AMB and drops the user's credentials.
     */
    fun logout() {
        chatService.get().disconnectFromAMB()
            .onErrorComplete()
            .subscribeOn(Schedulers.io())
            .subscribe({ authManager.get().logout() }, { NowChatLog.e("NowChat: Logout failed", it) })
    }

    /**
     * Builds a [NowChat]; every with* setting is optional.
     */
    class Builder internal constructor(
        private val application: Application,
        private val environmentData: NowChatEnvironmentData,
        private val nowChatCallback: NowChatCallback,
        private val componentProvider: NowChatComponentProvider,
    ) {
        private var disableServerBranding = environmentData.disableServerBranding
        private var themeColors: NowChatThemeColors? = null
        private var isBlurUiInBackground = environmentData.shouldBlurUiInBackground
        private var logger: NowChatLogging? = null

        fun withDisableServerBranding(disableServerBranding: Boolean) = apply {
            this.disableServerBranding = disableServerBranding
        }

        fun withThemeColors(themeColors: NowChatThemeColors) = apply { this.themeColors = themeColors }

        fun withIsBlurUiInBackground(isBlurUiInBackground: Boolean) = apply {
            this.isBlurUiInBackground = isBlurUiInBackground
        }

        fun withLogger(logger: NowChatLogging) = apply { this.logger = logger }

        /**
         * The new chat becomes the current one before its graph is built, so logging during
         * injection already goes to its logger.
         */
        fun build(): NowChat {
            val chatLogger = logger ?: DefaultLogger
            val chat = NowChat(application, environmentData, nowChatCallback, chatLogger, isBlurUiInBackground)
            nowChat = chat
            val (component, _) = componentProvider.provideComponent(
                application,
                environmentData.baseUrl,
                disableServerBranding,
                chatLogger,
                chat,
                chat.ambClientCallbacks
            )
            chat.component = component
            component.inject(chat)
            themeColors?.let { chat.setCustomThemeColors(it) }
            if (!observerAdded) {
                observerAdded = true
                // The chat may be built off the main thread (sign-in runs on IO); lifecycles take
                // observers on the main thread only.
                Handler(Looper.getMainLooper()).post {
                    ProcessLifecycleOwner.get().lifecycle.addObserver(NowChatLifecycleObserver())
                }
            }
            return chat
        }
    }

    /**
     * Logs to logcat when the host gives no logger.
     */
    private object DefaultLogger : NowChatLogging {
        private const val TAG = "NowChat"
        override fun debug(message: String) { Log.d(TAG, message) }
        override fun info(message: String) { Log.i(TAG, message) }
        override fun verbose(message: String) { Log.v(TAG, message) }
        override fun warn(message: String) { Log.w(TAG, message) }
        override fun error(message: String, throwable: Throwable?) { Log.e(TAG, message, throwable) }
        override fun fatal(message: String) { Log.wtf(TAG, message) }
    }

    companion object {
        /** The current chat: the last one built. */
        @JvmStatic
        var nowChat: NowChat? = null
            private set

        private var observerAdded = false

        /** Injects the chat's activities and fragments; null before a chat is built. */
        @JvmStatic
        val injector: DispatchingAndroidInjector<Any>?
            get() = nowChat?.takeIf { it.component != null }?.androidInjector

        @JvmStatic
        fun isInitialized(): Boolean = nowChat?.component != null

        internal fun builder(
            application: Application,
            environmentData: NowChatEnvironmentData,
            nowChatCallback: NowChatCallback,
            componentProvider: NowChatComponentProvider,
        ) = Builder(application, environmentData, nowChatCallback, componentProvider)
    }
}
