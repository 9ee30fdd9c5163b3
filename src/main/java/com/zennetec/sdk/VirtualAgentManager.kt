/*
 * Connects the app's environment and session layer to the NowChat chat SDK. On construction it
 * registers with the environment manager and starts pushing theme color changes into the chat. A
 * chat instance is built only when connectivity changes while an environment is present, and
 * launchChat opens ChatActivity in plain or search (NASS LLM) mode. The inner ChatCallback answers
 * the SDK's requests for tokens, headers, MAM policy checks, configuration, analytics and tracing.
 * It reads the shared chat, environment, contextMap and globalSearchId fields at call time.
 * Callers fill contextMap through setContextMap before starting a chat, and getStartSessionRequest
 * empties it.
 */
package com.zennetec.sdk

import android.app.Application
import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import androidx.appcompat.app.AppCompatActivity
import app.auth.networktoken.DeviceRegistrationManager
import app.auth.networktoken.WebViewClientNetworkTokenHandler
import app.feedback.Severity
import app.feedback.SnackbarBuilder
import app.feedback.StringIds
import app.model.ThemeColors
import app.model.ThemeColorsRepository
import app.network.TransactionHeaders
import app.trace.toAttributeMap
import com.zennetec.nowchat.AuthToken
import com.zennetec.nowchat.ChatConfiguration
import com.zennetec.nowchat.FirebaseTrace
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatCallback
import com.zennetec.nowchat.NowChatEnvironmentData
import com.zennetec.nowchat.NowChatExitCode
import com.zennetec.nowchat.NowChatThemeColors
import com.zennetec.nowchat.TraceAttribute
import com.zennetec.nowchat.TrackEvent
import com.zennetec.nowchat.TrackPropertyKeys
import com.zennetec.nowchat.UnreadMessageCountPoller
import com.zennetec.nowchat.di.NowChatComponentProvider
import com.zennetec.nowchat.network.StartSessionRequest
import com.zennetec.nowchat.ui.ChatActivity
import com.zennetec.sdk.auth.InstanceSwitchReason
import amb.ChatLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import javax.inject.Inject
import javax.net.SocketFactory
import java.util.Timer
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import config.MamPolicies
import okhttp3.ConnectionSpec

@Suppress("unused")
class VirtualAgentManager @Inject constructor(
    context: Context,
    private val serviceNow: EnvironmentManager,
    private val transactionSourceHelper: TransactionHeaders,
    private val performanceTracker: dagger.Lazy<FirebaseTracer>,
    private val foregroundNotifier: ForegroundNotifier,
    private val mamPolicies: MamPolicies,
    private val deviceRegistrationManager: DeviceRegistrationManager,
    private val webViewClientNetworkTokenHandler: WebViewClientNetworkTokenHandler,
    private val componentProvider: NowChatComponentProvider,
    private val themeColorsRepository: ThemeColorsRepository,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val searchLauncher: SearchLauncher
) : VirtualAgentListener {

    /**
     * Stays null until onConnectivityChanged finds an environment. Every use goes through a safe
     * call, so calls made before then are silently dropped.
     */
    private var chat: NowChat? = null
    /**
     * The environment the current chat was built for. It is compared in onEnvironmentLogout and
     * read by the callback for the token, URL, extras and analytics tracker.
     */
    private var environment: ServiceNowSession? = null
    /**
     * Set only by startSearchChat. canPerformSearch and performSearch depend on it being non-null.
     */
    private var globalSearchId: String? = null

    /**
     * Cast to Application in initializeChat for the NowChat builder.
     */
    private val appContext: Context = context.applicationContext
    /**
     * Resolved once at construction and passed to logoutInstance when a token refresh fails.
     */
    private val localizedTitle = context.getString(StringResources.virtualAgentTitle)
    private val scope = CoroutineScope(coroutineDispatcher)
    /**
     * Context supplied by callers and replaced wholesale by setContextMap. It is read for search
     * keys in launchChat and trackAnalyticsEvent, and merged into chat extras by
     * provideChatConfiguration.
     */
    private val contextMap = mutableMapOf<String, Any>()

    /**
     * ChatCallback forwards network events here. While it is null, those events are dropped.
     */
    var networkListener: NetworkListener? = null

    init {
        serviceNow.addListener(this)

        // collect never returns, so this coroutine lives as long as the scope. Emissions that
        // arrive while chat is null are lost, but initializeChat reads activeThemeColors, so a
        // later build still starts with the current colors.
        scope.launch {
            themeColorsRepository.themeColorsStateFlow.collect {
                chat?.setCustomThemeColors(createThemeColors(it))
            }
        }
    }

    /**
     * A single callback instance is handed to every chat that initializeChat builds.
     */
    private val callback = ChatCallback()

    /**
     * Each property is a getter, so every read formats the matching color from the captured
     * ThemeColors snapshot. Several SDK names map to differently named app colors, for example
     * brand to statusBarColor, primary to positiveButtonColor and textSecondary to
     * negativeButtonColor.
     */
    private fun createThemeColors(vaThemeColors: ThemeColors) = object : NowChatThemeColors {
        override val alertCritical0 get() = formatColor(vaThemeColors.criticalZeroColor)
        override val alertCritical3 get() = formatColor(vaThemeColors.criticalThreeColor)
        override val alertCritical4 get() = formatColor(vaThemeColors.criticalFourColor)
        override val alertInfoTwo get() = formatColor(vaThemeColors.infoTwoColor)
        override val alertInfoZero get() = formatColor(vaThemeColors.infoZeroColor)
        override val alertModerate3 get() = formatColor(vaThemeColors.moderateThreeColor)
        override val backgroundPrimary get() = formatColor(vaThemeColors.dialogBackgroundColor)
        override val backgroundPrimaryActionable get() =
            formatColor(vaThemeColors.primaryActionableBackgroundColor)

        override val backgroundSecondary get() = formatColor(vaThemeColors.secondaryBackgroundColor)
        override val backgroundSecondaryActionable get() =
            formatColor(vaThemeColors.secondaryActionableBackgroundColor)

        override val backgroundTertiary get() = formatColor(vaThemeColors.tertiaryBackgroundColor)
        override val backgroundTertiaryActionable get() =
            formatColor(vaThemeColors.tertiaryActionableBackgroundColor)

        override val borderTertiary get() = formatColor(vaThemeColors.borderTertiary)
        override val brand get() = formatColor(vaThemeColors.statusBarColor)
        override val brandBackground get() = formatColor(vaThemeColors.brandBackground)
        override val destructive get() = formatColor(vaThemeColors.destructiveColor)
        override val highlightBlue get() = formatColor(vaThemeColors.highlightBlue)
        override val highlightGray get() = formatColor(vaThemeColors.highlightGray)
        override val linkPrimary get() = formatColor(vaThemeColors.linkColor)
        override val linkSecondary get() = formatColor(vaThemeColors.linkSecondary)
        override val mandatory get() = formatColor(vaThemeColors.mandatoryIndicatorColor)
        override val navigation get() = formatColor(vaThemeColors.navigation)
        override val notification get() = formatColor(vaThemeColors.notification)
        override val primary get() = formatColor(vaThemeColors.positiveButtonColor)
        override val screenHeaderText get() = formatColor(vaThemeColors.screenHeaderTextColor)
        override val secondary get() = formatColor(vaThemeColors.secondaryColor)
        override val separatorSecondary get() = formatColor(vaThemeColors.separatorSecondary)
        override val separatorTertiary get() = formatColor(vaThemeColors.separatorTertiary)
        override val shadow get() = formatColor(vaThemeColors.shadowColor)
        override val textActionable get() = formatColor(vaThemeColors.textActionable)
        override val textPrimary get() = formatColor(vaThemeColors.titleTextColor)
        override val textSecondary get() = formatColor(vaThemeColors.negativeButtonColor)
        override val textTertiary get() = formatColor(vaThemeColors.textTertiaryColor)
    }

    /**
     * Replaces any previous chat without logging it out and records the environment for later
     * comparisons. The blur flag falls back to false when the server properties are missing.
     */
    private fun initializeChat(environment: ServiceNowSession) {
        timber.log.Timber.i("Initializing VA with url ${environment.url}")
        this.environment = environment

        val data = NowChatEnvironmentData(
            environment.url,
            serviceNow.cookieDirector,
            serviceNow.mamOkHttpClientBuilderSetter,
            environment.getServerProperties()?.isSecurityBlurredInBackground ?: false,
            true
        )

        chat = NowChat
            .builder(appContext as Application, data, callback, componentProvider)
            .withDisableServerBranding(data.disableServerBranding)
            .withThemeColors(createThemeColors(themeColorsRepository.activeThemeColors))
            .withIsBlurUiInBackground(data.shouldBlurUiInBackground)
            .withLogger(ChatLogger())
            .build()
    }

    private fun launchChat(
        context: Context,
        isNassLlmModeEnabled: Boolean,
        channelType: String?,
        channelId: String?
    ) {
        // Channel type and id are forwarded only when the property store reports mobile chat
        // properties; otherwise null is sent. A missing store counts as false.
        val mobileChatPropertiesEnabled = serviceNow.propertyStore?.hasMobileChatProperties() ?: false
        chat?.setNassLlmModeEnabled(isNassLlmModeEnabled)
        chat?.setNassChannelType(if (mobileChatPropertiesEnabled) channelType else null)
        chat?.setNassChannelId(if (mobileChatPropertiesEnabled) channelId else null)

        // The launch event and the trace fire only when a chat and its callback exist. The search
        // response-time trace starts only in NASS mode, and only if setContextMap supplied search
        // text beforehand.
        chat?.nowChatCallback?.let { nowChatCallback ->
            nowChatCallback.trackAnalyticsEvent(TrackEvent.VIRTUAL_AGENT_CHAT_LAUNCHED)
            if (isNassLlmModeEnabled && contextMap.containsKey(KEY_SEARCH_TEXT)) {
                val trace = FirebaseTrace.VaResponseTimeFromSearch
                nowChatCallback.startFirebaseTracing(
                    trace.traceName,
                    mapOf(TraceAttribute.ChatExperienceType.attributeName to "NASS"),
                    trace.isApi,
                    true
                )
            }
        }

        // Runs even when chat is null, because only the setup above uses safe calls.
        ChatActivity.start(context)
    }

    /**
     * The map is cleared before the request is read. Any later provideChatConfiguration call
     * therefore gets only the environment's extras.
     */
    fun getStartSessionRequest(): StartSessionRequest? {
        // Reset the context map; otherwise, stale data can be used in the request.
        setContextMap(emptyMap())
        return chat?.startSessionRequest
    }

    fun getUnreadMessageCountPoller(): UnreadMessageCountPoller? = chat?.unreadMessageCountPoller

    /**
     * Search chats always run in NASS LLM mode. The search id is stored only after
     * ChatActivity.start has been called.
     */
    fun startSearchChat(
        context: Context,
        channelType: String?,
        channelId: String?,
        globalSearchId: String?
    ) {
        launchChat(
            context,
            isNassLlmModeEnabled = true,
            channelType = channelType,
            channelId = channelId
        )
        this.globalSearchId = globalSearchId
    }

    /**
     * Plain chats turn NASS LLM mode off. globalSearchId is left unchanged.
     */
    fun startChat(context: Context, channelType: String?, channelId: String?) {
        launchChat(
            context,
            isNassLlmModeEnabled = false,
            channelType = channelType,
            channelId = channelId
        )
    }

    /**
     * Clears and then copies, so keys from an earlier call never survive. Passing an empty map
     * empties the context.
     */
    fun setContextMap(contextMap: Map<String, Any>) {
        this.contextMap.clear()
        this.contextMap.putAll(contextMap)
    }

    /**
     * Forwarded only when a chat exists; otherwise the string is discarded.
     */
    fun setStartSessionInformation(startSessionInformationString: String) {
        chat?.setStartSessionInformation(startSessionInformationString)
    }

    // Drops the alpha channel and formats the color as #RRGGBB.
    fun formatColor(color: Int): String {
        // Example: 0xFF3366CC masked with 0x00FFFFFF gives 0x3366CC, which formats as "#3366CC".
        // Negative ARGB ints work because the mask removes the sign bits, so -16777216 gives
        // "#000000".
        return "#%06X".format(DEFAULT_MASK and color)
    }

    /**
     * Selecting an environment does not build a chat; only onConnectivityChanged does.
     */
    override fun onEnvironmentSelected(environment: ServiceNowSession) {}

    override fun onEnvironmentLogout(
        environment: ServiceNowSession,
        instanceSwitchReason: InstanceSwitchReason
    ) {
        // Logs out on any active-instance logout, or when the environment being logged out is the
        // one the chat was built for. The chat and environment fields keep their values
        // afterwards.
        if (instanceSwitchReason is InstanceSwitchReason.ActiveInstanceLogout ||
            environment == this.environment
        ) {
            chat?.logout()
        }
    }

    override fun onForeground() {}

    /**
     * Ignores isAuthorized. The chat is rebuilt on every call while the manager has an
     * environment, which may differ from the previous one.
     */
    override fun onConnectivityChanged(isAuthorized: Boolean) {
        serviceNow.getEnvironment()?.let { environment ->
            initializeChat(environment)
        }
    }

    /**
     * As an inner class it reads the outer fields on each call, so after a rebuild it sees the new
     * chat and environment.
     */
    inner class ChatCallback : NowChatCallback {

        override fun loadUri(uri: Uri, context: Context) {
            serviceNow.handleUri(uri, context)
        }

        override fun onNetworkConnected(timer: Timer) {
            networkListener?.onNetworkConnected(timer)
        }

        override fun onNetworkDisconnected(timer: Timer, activity: AppCompatActivity) {
            networkListener?.onNetworkDisconnected(timer, activity)
        }

        override fun onVisible() {
            foregroundNotifier.onForeground()
        }

        override fun didEndSessionWithId(sessionId: String) {}

        override fun onExit(exitCode: NowChatExitCode) {}

        /**
         * This and the four checks below query MamPolicies at each call, so policy changes apply
         * immediately.
         */
        override fun isOutboundDataExportBlocked(): Boolean = mamPolicies.isOutboundDataExportBlocked()

        override fun isLocationCollectionBlocked(): Boolean = mamPolicies.isLocationCollectionBlocked()

        override fun isFileCollectionBlocked(): Boolean = mamPolicies.isFileCollectionBlocked()

        override fun isPhotoCollectionBlocked(): Boolean = mamPolicies.isPhotoCollectionBlocked()

        override fun isGalleryCollectionBlocked(): Boolean = mamPolicies.isGalleryCollectionBlocked()

        /**
         * Returns null when there is no environment, authentication manager or access token.
         * Otherwise the token is wrapped as an OAuth access token.
         */
        override fun getToken(): AuthToken? {
            environment?.getAuthenticationManager()?.accessToken?.let {
                return AuthToken(AuthToken.Type.ACCESS, it, AuthToken.TokenType.OAuthAccess)
            }
            return null
        }

        override fun authBecameInvalid() {
            timber.log.Timber.e("authBecameInvalid")
            // A null from fetchAccessToken means nothing is done. On success the current chat is
            // notified. On error both the chat and the whole instance are logged out.
            environment?.getAuthenticationManager()?.fetchAccessToken()?.let { accessTokenSingle ->
                accessTokenSingle.subscribe(
                    { accessToken -> updateToken(accessToken) },
                    {
                        timber.log.Timber.e("NowChat unable to refresh token - logging out")
                        chat?.logout()
                        serviceNow.logoutInstance(localizedTitle)
                    }
                )
            }
        }

        /**
         * Defaults to false when no property store is available.
         */
        override fun shouldHonorDeviceTimeFormat(): Boolean {
            return serviceNow.propertyStore?.isUseDeviceSettingsForDateTimeFormats ?: false
        }

        override fun provideConnectionSpec(): List<ConnectionSpec> = serviceNow.getConnectionSpecs()

        override fun provideSocketFactory(): SocketFactory = serviceNow.getSocketFactory()

        override fun provideProgressView(context: Context): View? =
            serviceNow.sessionSettings?.provideProgressView(context)

        override fun provideCustomHttpHeaders(): Map<String, String> {
            // The API version is updated before the transaction source header is read, so the
            // header reflects the current version.
            transactionSourceHelper.updateApiVersion(serviceNow.apiVersion, appContext)
            val headerMap = mutableMapOf(
                transactionSourceHelper.getTransactionSourceHeader() to transactionSourceHelper.getTransactionSource()
            )
            // Blocks the calling thread until the network token lookup finishes. The device
            // registration header is added only when a token comes back.
            runBlocking {
                deviceRegistrationManager.getNetworkToken(environment?.url)?.let {
                    headerMap[HEADER_DEVICE_REGISTRATION_TOKEN] = it
                }
            }
            return headerMap
        }

        override fun provideChatConfiguration(): ChatConfiguration {
            val startSessionExtras = mutableMapOf<String, Any>()
            // Environment extras go in first and contextMap is merged over them, so context wins
            // on shared keys. Example: extras {a=1} with context {a=2, search_text=vpn} gives
            // {a=2, search_text=vpn}.
            environment?.chatConfigExtras?.let {
                startSessionExtras.putAll(it)
            }
            startSessionExtras.putAll(contextMap)
            return ChatConfiguration(null, null, null, extras = startSessionExtras)
        }

        /**
         * Returns whatever the network token handler decides about the WebView error response.
         */
        override fun onReceivedWebViewErrorResponse(errorResponse: WebResourceResponse): Boolean =
            webViewClientNetworkTokenHandler.handleDenialResponse(errorResponse)

        override fun canPerformSearch(): Boolean = globalSearchId != null

        /**
         * Launches a search and returns true only when a global search id is stored; otherwise it
         * returns false without launching.
         */
        override fun performSearch(searchTerm: String, context: Context): Boolean {
            return globalSearchId?.let { globalSearchId ->
                searchLauncher.launchSearch(context, globalSearchId, searchTerm)
                true
            } ?: false
        }

        override fun trackAnalyticsEvent(
            event: TrackEvent,
            properties: Map<TrackPropertyKeys, Any>?,
            addSearchInfo: Boolean
        ) {
            // Works on a copy, so the caller's map is not modified. Null properties start an empty
            // map.
            val updatedMap = properties?.toMutableMap() ?: mutableMapOf()
            if (addSearchInfo) {
                val searchInfoMap = mutableMapOf<TrackPropertyKeys, Any>()
                // Search query and type come from contextMap only when both addSearchInfo is set
                // and the keys are present. They overwrite the same keys in the properties.
                contextMap[KEY_SEARCH_TEXT]?.let { searchInfoMap[TrackPropertyKeys.SEARCH_QUERY] = it }
                contextMap[KEY_SEARCH_TYPE]?.let { searchInfoMap[TrackPropertyKeys.SEARCH_TYPE] = it }
                updatedMap.putAll(searchInfoMap)
            }

            if (event == TrackEvent.VIRTUAL_AGENT_CHAT_LAUNCHED) {
                // In NASS LLM mode the chat type is "NASS LLM". Otherwise the caller's value is
                // kept if it is a String, else it becomes "". Example: a launch event with no
                // properties outside NASS mode records CHAT_TYPE as "".
                updatedMap[TrackPropertyKeys.CHAT_TYPE] =
                    when {
                        chat?.isNassLlmModeEnabled == true -> "NASS LLM"
                        else -> (updatedMap[TrackPropertyKeys.CHAT_TYPE] as? String)
                    } ?: ""
            }

            // Keys are converted to their key strings. Nothing is sent when the environment or its
            // tracker is missing.
            environment?.getAppseeAnalyticsTracker()?.trackEvent(
                event.eventString,
                updatedMap.mapKeys { it.key.keyString }
            )
        }

        override fun showSnackbar(
            rootView: View,
            message: String,
            duration: Int,
            style: Severity
        ): Boolean {
            // Uses the active theme colors. The dismiss action has an empty handler, and the
            // method always reports the snackbar as shown.
            SnackbarBuilder
                .createWithMessage(message, duration, style, themeColorsRepository.activeThemeColors)
                .setAction(StringIds.dismiss) { }
                .show(rootView)
            return true
        }

        override fun startFirebaseTracing(
            name: String,
            attributes: Map<String, String>,
            isApiTrace: Boolean,
            isVisibleForDebugDrawer: Boolean
        ) {
            // The tracer is created lazily on the first get. Attributes are converted with
            // toAttributeMap before recording.
            performanceTracker.get()
                .recordTraceWithAttributes(name, attributes.toAttributeMap(), isApiTrace, isVisibleForDebugDrawer)
        }

        override fun stopFirebaseTracing(name: String, isApiTrace: Boolean, isVisibleForDebugDrawer: Boolean) {
            // Called with the same name as startFirebaseTracing to record the trace.
            performanceTracker.get().recordTrace(name, isApiTrace, isVisibleForDebugDrawer)
        }

        override fun onWebViewInterceptRequest(request: WebResourceRequest) {
            // Every intercepted WebView request is passed to the network token handler.
            webViewClientNetworkTokenHandler.shouldInterceptRequest(request)
        }

        /**
         * Called after a successful token refresh. It only signals the current chat that a new
         * token is available.
         */
        private fun updateToken(accessToken: String) {
            chat?.onTokenUpdated()
        }
    }

    companion object {
        /**
         * Keeps the low 24 bits (RGB) and drops alpha.
         */
        private const val DEFAULT_MASK = 0x00FFFFFF
        /**
         * Callers must use exactly this key and KEY_SEARCH_TYPE in setContextMap for search traces
         * and analytics search info to appear.
         */
        private const val KEY_SEARCH_TEXT = "search_text"
        private const val KEY_SEARCH_TYPE = "search_type"
        /**
         * Header that carries the device registration token added in provideCustomHttpHeaders.
         */
        private const val HEADER_DEVICE_REGISTRATION_TOKEN = "glide_tdn_tkn"
    }
}
