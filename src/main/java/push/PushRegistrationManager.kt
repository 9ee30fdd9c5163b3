/*
 * Registers and deregisters this device's Firebase push token with the push service, wrapping the
 * service's suspend calls as RxJava Completables on the injected dispatcher. Deregistration first
 * decides whether an access token is needed, then resolves the Firebase token, then calls the
 * service inside an optional performance trace.
 */
package push

import di3.CommonPushService
import com.zennetec.sdk.FirebaseTracer
import com.zennetec.sdk.auth.AuthenticationManager
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.rxCompletable
import javax.inject.Inject

class PushRegistrationManager
@Inject
constructor(
    private val performanceTracker: FirebaseTracer?,
    val nowPushService: CommonPushService,
    private val authenticationManager: AuthenticationManager,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val pushAppName: String
) {

    private fun deregisterTracked(deregisterCompletable: Completable): Completable {
        // With pushAppName "alerts" the trace is push/alerts/removeInstallation; it starts on
        // subscribe, stops on completion, error or disposal, and is skipped when no tracker was
        // injected.
        val metricName = String.format("push/%s/removeInstallation", pushAppName)
        return deregisterCompletable
            .doOnSubscribe { performanceTracker?.startTrace(metricName, emptyMap()) }
            .doFinally { performanceTracker?.stopTrace(metricName) }
    }

    fun deregisterDevice(
        firebaseTokenProviderSingle: Single<String>,
        useSharedSession: Boolean
    ): Completable {

        // The access token is read once, when the Completable is built rather than when it is
        // subscribed; shared sessions pass null instead.
        var storedAuthToken = if (useSharedSession) null else authenticationManager.accessToken

        // Without a shared session and with no stored access token, deregistration completes at
        // once and the Firebase token is never requested.
        return if (!useSharedSession && storedAuthToken == null) {
            Completable.complete()
        } else {
            deregisterTracked(firebaseTokenProviderSingle
                .flatMapCompletable { token: String ->
                    rxCompletable(coroutineDispatcher) {
                        nowPushService.deregisterPushToken(token, pushAppName, storedAuthToken)
                    }
                })
        }
    }

    fun registerDevice(firebaseToken: String): Completable {
        return rxCompletable(coroutineDispatcher) {
            nowPushService.registerPushToken(firebaseToken, pushAppName)
        }
    }
}
