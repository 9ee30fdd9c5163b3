/*
 * Builds and sends the chat platform's start-session and branding requests, and turns one known
 * server error into a typed exception. fetchStartSession first fetches cookies and ignores any
 * failure there. It then posts a StartSessionRequest whose context getStartSessionRequest
 * assembles and buildContextData finishes with defaults and key removals. Host-callback Firebase
 * tracing wraps both API calls, and both subscribe on the IO scheduler.
 */
package com.zennetec.nowchat.repo

import com.zennetec.nowchat.ChatConfiguration
import com.zennetec.nowchat.FirebaseTrace
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.models.SupportQueueResult
import com.zennetec.nowchat.models.SupportQueueResult.Companion.to
import com.zennetec.nowchat.network.AuthManager
import com.zennetec.nowchat.network.BrandingSettings
import com.zennetec.nowchat.network.PlatformService
import com.zennetec.nowchat.network.StartSessionInformation
import com.zennetec.nowchat.network.StartSessionRequest
import com.zennetec.nowchat.utilities.LocationUtils
import com.squareup.moshi.JsonAdapter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.HttpException
import javax.inject.Inject
import javax.inject.Provider
import java.util.Date
import java.util.TimeZone

internal class PlatformRepo @Inject constructor(private val platformService: PlatformService,
                                                private val deviceId: String,
                                                private val nowChat: NowChat,
                                                private val errorJsonAdapter: JsonAdapter<Map<String, Any>>,
                                                private val locationUtils: LocationUtils,
                                                private val baseUrlProvider: Provider<String>,
                                                private val nassEnabledProvider: Provider<Boolean>,
                                                private val nassChannelTypeProvider: Provider<String?>,
                                                private val nassChannelIdProvider: Provider<String?>) {

    /**
     * Builds the map in a fixed order: defaults, then skip_load_history, then additionalContext,
     * which overrides any of those keys, then removals, which win over everything. For example,
     * removing load_active_only drops it even when additionalContext set it to true.
     */
    private fun buildContextData(
        additionalContext: Map<String, Any?> = mapOf(),
        removeContextKeys: Set<String> = setOf()
    ): Map<String, Any?> {
        return mutableMapOf<String, Any?>(
            "deviceTimeZone" to TimeZone.getDefault().displayName,
            "global_is_geolocation_permission_granted" to locationUtils.isLocationPermissionGranted(),
            "nds_support_level" to 1,
            "nds_active" to true,
        ).also {
            // skip_load_history is present only when a configuration with conversation options
            // exists, and it is true when those options include FORCE_NEW_CONVERSATION.
            nowChat.nowChatCallback.provideChatConfiguration()?.conversationOptions?.let { conversationOptions ->
                it["skip_load_history"] = conversationOptions.contains(ChatConfiguration.ConversationOption.FORCE_NEW_CONVERSATION)
            }

            it.putAll(additionalContext)
            removeContextKeys.forEach { key ->
                it.remove(key)
            }
        }
    }

    private fun fetchNecessaryCookies(): Completable {
        // Errors from the cookie fetch are swallowed, so the session request still runs when that
        // call fails.
        return platformService.fetchNecessaryCookies(baseUrlProvider.get()).onErrorComplete()
    }

    /**
     * Matches an HTTP 400 whose JSON body has error.message equal, ignoring case, to the expected
     * text. Any other status, a missing body or a differently shaped body yields false.
     */
    private fun isInstancePluginNotInstalledException(throwable: Throwable): Boolean {
        val httpException = throwable as? HttpException ?: return false
        if (httpException.code() != 400) {
            return false
        }
        val errorBody = httpException.response()?.errorBody()?.source() ?: return false
        val errorMessage = errorJsonAdapter.fromJson(errorBody)
            ?.let {
                it["error"]
            }
            ?.let {
                it as? Map<*, *>
            }?.let {
                it["message"]
            } as? String
        return errorMessage.equals("Requested URI does not represent any resource", true)
    }

    /**
     * The StartSessionRequest, including its requestTime and context, is built when this method is
     * called, because it is an argument evaluated while the chain is assembled, not at
     * subscription.
     */
    fun fetchStartSession(conversationId: String? = null, startNewConversation: Boolean = false): Single<StartSessionInformation> {
        return fetchNecessaryCookies()
            .andThen(
                platformService.startSession(
                    getStartSessionRequest(conversationId, startNewConversation)
                )
            )
            .doOnSubscribe {
                NowChatLog.d("PlatformRepo: Fetching start session")

                // The trace starts on subscription, and doFinally stops it on success, error or
                // disposal.
                nowChat.nowChatCallback.startFirebaseTracing(
                    name = FirebaseTrace.CsSessionApi.traceName,
                    metrics = mapOf(),
                    forApi = FirebaseTrace.CsSessionApi.isApi
                )
            }.doFinally {
                nowChat.nowChatCallback.stopFirebaseTracing(
                    name = FirebaseTrace.CsSessionApi.traceName,
                    forApi = FirebaseTrace.CsSessionApi.isApi
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .onErrorResumeNext {
                // Only the plugin-not-installed case is translated; every other error passes
                // through unchanged.
                if (isInstancePluginNotInstalledException(it)) {
                    Single.error(AuthManager.InstancePluginNotInstalledException())
                } else {
                    Single.error(it)
                }
            }
    }

    /**
     * Unlike fetchStartSession, this has no cookie fetch, no observeOn and no error mapping.
     */
    fun getBrandingSettings() : Single<BrandingSettings> {
        return platformService.fetchBranding()
            .doOnSubscribe {
                nowChat.nowChatCallback.startFirebaseTracing(
                    name = FirebaseTrace.SettingsApi.traceName,
                    metrics = mapOf(),
                    forApi = FirebaseTrace.SettingsApi.isApi
                )
            }
            .subscribeOn(Schedulers.io())
            .doFinally {
                nowChat.nowChatCallback.stopFirebaseTracing(
                    name = FirebaseTrace.SettingsApi.traceName,
                    forApi = FirebaseTrace.SettingsApi.isApi
                )
            }
    }

    /**
     * Three cases are exclusive. A conversationId sets conversation and drops search_text and
     * load_active_only. startNewConversation only drops those two keys. Otherwise, with NASS
     * enabled, load_active_only is set to true unless the extras contain search_text.
     */
    fun getStartSessionRequest(conversationId: String? = null, startNewConversation: Boolean = false): StartSessionRequest {
        val contextData = mutableMapOf<String, Any>()
        val removeContextKeys = mutableSetOf<String>()

        val latestContextData = nowChat.nowChatCallback.provideChatConfiguration()?.extras ?: mapOf()
        contextData.putAll(latestContextData)
        // Channel id and type are added only when non-null and non-empty, and they then override
        // any extras key with the same name.
        nassChannelIdProvider.get()?.let {
            if (!it.isEmpty()) contextData["mobileChannelId"] = it
        }
        nassChannelTypeProvider.get()?.let {
            if (!it.isEmpty()) contextData["mobileChannelType"] = it
        }
        if (!conversationId.isNullOrEmpty()) {
            contextData["conversation"] = conversationId
            removeContextKeys.add("search_text")
            removeContextKeys.add("load_active_only")
        } else if (startNewConversation) {
            // When beginning a new session, remove any previously used context data regarding
            // returning to the last active search.
            removeContextKeys.add("search_text")
            removeContextKeys.add("load_active_only")
        } else if (nassEnabledProvider.get()) {
            // When returning to a chat with NASS and an existing session, always prefer to return to last active search
            contextData["load_active_only"] = true
            // Drop load_active_only again when the configured context data has a search_text
            if (latestContextData.containsKey("search_text")) {
                // The removal beats the true set above because buildContextData removes keys after
                // merging. With search_text in the extras, the request keeps search_text and has
                // no load_active_only.
                removeContextKeys.add("load_active_only")
            }
        }

        return StartSessionRequest(
            deviceId = deviceId,
            requestTime = Date().time,
            contextData = buildContextData(contextData, removeContextKeys) as Map<String, Any>
        )
    }

    /**
     * Fetches the queue for the given conversation and converts the response with the
     * SupportQueueResult companion's to() extension.
     */
    fun getSupportQueue(conversationId: String, supportQueueId: String) : Single<SupportQueueResult> {
        return platformService.fetchSupportQueue(conversationId, supportQueueId)
            .map { it.to() }
    }
}
