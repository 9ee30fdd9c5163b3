/*
 * Tracks the banner type and whether a token update has arrived, reacting to environment events it
 * subscribes to when it is constructed. For the active environment, while not offline, an event
 * asks a newly provided resolver for the banner type and sets the token flag. For any other
 * environment, the event updates and saves that environment's state instead. Every non-default
 * state is reported to analytics. checkOfflineEnabled reads the token flag after an access-token
 * refresh, and setListener and reset clear it, so the flag reflects only events since the last of
 * those calls.
 */
package app.auth

import access.AccessState
import android.content.Intent
import app.res.OfflineModeManager
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.ServiceNowSession
import com.zennetec.sdk.VirtualAgentListener
import com.zennetec.sdk.auth.InstanceSwitchReason
import impersonation.access.BannerTypeResolver
import java.lang.ref.WeakReference
import io.reactivex.rxjava3.core.Single
import session.AuthUpdateReason

class AccessStateHandler @javax.inject.Inject internal constructor(
    private val handleNewTokenAccessStateReceivedUseCaseProvider: javax.inject.Provider<BannerTypeResolver>,
    private val offlineModeTracker: OfflineModeManager,
    private val serviceNow: EnvironmentManager

) : VirtualAgentListener {

    /**
     * Cached banner type. It is null until the first getBannerType call, and after a logout that
     * is not an app refresh, so the next read asks the resolver again.
     */
    private var bannerType: InstanceSwitchReason.BannerType? = null
    private var tokenReceived = false
    /**
     * Weak reference, so this handler, which the environment manager holds as a listener, does not
     * keep the intent listener alive. The reference may be empty by the time an event arrives.
     */
    private var listenerRef: WeakReference<IntentListener>? = null

    init {
        // Registering in init means events reach the handler as soon as it is constructed.
        serviceNow.addListener(this)
    }

    companion object

    interface IntentListener {
        fun getIntents(): List<Intent>
    }

    fun getBannerType(): InstanceSwitchReason.BannerType {
        if (bannerType == null) {
            bannerType = handleNewTokenAccessStateReceivedUseCaseProvider.get().getBannerType()
        }

        return bannerType as InstanceSwitchReason.BannerType
    }

    fun checkOfflineEnabled(environment: ServiceNowSession?): Single<Boolean> {
        // Returns false without any refresh when there is no environment, the state is Default, or
        // offline is not both enabled and supported.
        if (environment == null ||
            environment.accessStateHolder().currentState() == AccessState.Default ||
            !environment.offlineSettings().isOfflineEnabled() ||
            !environment.offlineSettings().isOfflineSupported()
        ) {
            return Single.just(false)
        }

        // The result is the token flag at the moment the refresh emits, not the refresh's own
        // value. Any refresh error becomes false.
        return environment.offlineSettings().refreshAccessToken().map { isTokenReceived() }.onErrorReturn { falseOnError(it) }
    }

    private fun falseOnError(it: Throwable): Boolean {
        return false
    }

    fun isTokenReceived(): Boolean = tokenReceived

    fun reset() {
        tokenReceived = false
        listenerRef = null
    }

    override fun onLogoutComplete(environment: ServiceNowSession, instanceSwitchReason: InstanceSwitchReason) {
        // An app refresh keeps the cached banner type; every other logout reason clears it.
        if (instanceSwitchReason !is InstanceSwitchReason.AppRefresh) {
            bannerType = null
        }
    }

    override fun onEnvironmentEvent(
        environment: ServiceNowSession,
        accessState: AccessState,
        sessionAccessTokenType: AuthUpdateReason
    ) {
        timber.log.Timber.d("#ZTA#onAccessTokenReceived accessState is %s", accessState)
        if (serviceNow.isActiveEnvironment(environment.url)) {
            if (!offlineModeTracker.isOffline()) {
                // The resolver receives the current intent listener, or null if none was set or it
                // has been collected.
                bannerType = handleNewTokenAccessStateReceivedUseCaseProvider.get()
                    .resolveBannerType(
                        accessState,
                        sessionAccessTokenType,
                        listenerRef?.get()
                    )
                tokenReceived = true
            }
        } else {
            // For a non-active environment the state is persisted, while the banner type and token
            // flag stay unchanged.
            environment.accessStateHolder().updateState(accessState)
            environment.saveState()
            timber.log.Timber.i("#ZTA status of non-active instance %s is changed", environment.instanceId)
        }

        // Runs on every path, including the active-but-offline case where nothing else happens.
        notifyAccessState(accessState, environment)
    }

    private fun notifyAccessState(accessState: AccessState, environment: ServiceNowSession) {
        if (accessState != AccessState.Default) {
            // Every non-default state that is not Restored is labelled "Relegated". Only a
            // Relegated state carries a reason; others send null.
            val type = if (accessState is AccessState.Restored) "Restored" else "Relegated"
            val reason = if (accessState is AccessState.Relegated) accessState.reason else null
            environment.analytics().trackAccessStateChange(type, reason)
        }
    }

    fun setListener(listener: IntentListener) {
        // Clears the flag so a token received before this listener was set does not count.
        tokenReceived = false
        listenerRef = WeakReference(listener)
    }
}
