/*
 * Receives Firebase messages and tokens, waiting for the first Authorized auth state and for app
 * start before acting. A message must pass the instance filter, then goes to a push service taken
 * from the provider or resolved from the message's environment. A payload returned by that service
 * goes to the VA poster; otherwise the data is parsed into a PushNotification, filtered again, and
 * handed to the silent handler or the displayer. A new token is registered on the IO scheduler.
 * All subscriptions live in one CompositeDisposable, which dispose ends.
 */
package app.notifications2

import android.app.Application
import android.app.Service
import app.net.AuthState
import app.net.ComponentLifecycle
import app.res.AppDelegate
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.zennetec.mobilesky.repository.EnvironmentRepository
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.push.NoAuthTokenException
import com.zennetec.sdk.rest.models.notifications.PushNotification
import app.logging.logError
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import logging.Logger
import di3.CommonPushService
import push.PushRegistrationManager

class PushMessagingModel @Inject constructor(
    private val pushRegistrationManagerProvider: Provider<PushRegistrationManager>,
    private val pushNotificationHandler: PushNotificationDisplayer,
    private val silentPushHandler: PushNotificationHandler,
    private val gson: Gson,
    private val pushNotificationFilter: PushFilter,
    private val appDelegate: AppDelegate,
    private val mamDelegate: ComponentLifecycle,
    private val application: Application,
    private val nowPushService: Provider<CommonPushService>,
    private val nowPushPayloadHandler: VaNotificationPoster,
    private val skyPushMessagingDisposable: CompositeDisposable,
    private val environmentRepository: EnvironmentRepository,
    private val serviceNow: EnvironmentManager,
) {
    private fun resolvePushService(remoteMessage: RemoteMessage): CommonPushService? {
        // A missing instance_id is looked up as an empty string, and an unmatched environment
        // yields null.
        val instanceId = remoteMessage.data["instance_id"] ?: ""
        val environment = environmentRepository.findByInstanceId(instanceId)
        return environment?.let { serviceNow.createEnvironment(it, false, false, false) }?.pushRegistrationManager?.nowPushService
    }

    private fun processMessage(remoteMessage: RemoteMessage) {
        // Data that cannot be parsed into a PushNotification is dropped without logging.
        val notification = PushNotification
            .buildFromMap(remoteMessage.data, gson) ?: return

        if (pushNotificationFilter.shouldFilterNotification(notification)) {
            Logger.d("Filtering out push notification")
            return
        }

        // Silent pushes go only to the silent handler, and its result is ignored. Other pushes are
        // shown by the displayer only when that handler returns false.
        if (notification.isSilent) {
            silentPushHandler.handlePush(remoteMessage, notification)
        } else if (!silentPushHandler.handlePush(remoteMessage, notification)) {
            pushNotificationHandler.show(notification)
        }
    }

    private fun dispatchMessage(remoteMessage: RemoteMessage) {
        if (pushNotificationFilter.shouldFilter(remoteMessage)) {
            Logger.w("Filtering push notification")
            return
        }
        val pushService = nowPushService.get() ?: resolvePushService(remoteMessage)
        if (pushService == null) {
            Logger.d("Null PushService! This likely means there is no environment set")
        } else {
            // runBlocking holds the calling thread until handlePush finishes, so the payload check
            // and the fallback run in order on that thread.
            runBlocking {
                val nowPushPayload = pushService.handlePush(remoteMessage)
                if (nowPushPayload != null) {
                    nowPushPayloadHandler.onPushReceived(nowPushPayload)
                } else {
                    processMessage(remoteMessage)
                }
            }
        }
    }

    fun attachToService(service: Service) {
        mamDelegate.onServiceBound(service)
    }

    /**
     * After this call, RxJava's CompositeDisposable disposes any later added subscription at once,
     * so messages and tokens arriving afterwards are not handled.
     */
    fun dispose() {
        skyPushMessagingDisposable.dispose()
    }

    fun onMessageReceived(remoteMessage: RemoteMessage) {
        skyPushMessagingDisposable.add(
            awaitAuthorization()
                .subscribe({ dispatchMessage(remoteMessage) }, ErrorLogConsumer))
    }

    fun onNewToken(newFirebaseToken: String) {
        // When the provider returns no manager, the token is ignored.
        val pushRegistrationManager = pushRegistrationManagerProvider.get() ?: return
        skyPushMessagingDisposable.add(
            awaitAuthorization().andThen(CompletableSource {
                pushRegistrationManager.registerDevice(newFirebaseToken)
            }).subscribeOn(Schedulers.io())
                .subscribe({ logRegistrationSuccess() }, RegistrationErrorConsumer))
    }

    private fun logRegistrationSuccess() {
        Logger.d("Push registration successful")
    }

    /**
     * Takes only the first Authorized state; if authState completes without one, firstOrError
     * signals NoSuchElementException to the error consumer. App start runs after that and before
     * any message or token work.
     */
    private fun awaitAuthorization() =
        mamDelegate.authState.filter(AuthorizedPredicate)
            .firstOrError().flatMapCompletable {
                createAppInitCompletable()
            }

    private fun createAppInitCompletable(): Completable {
        return Completable.fromCallable { appDelegate.start(application) }
    }

    private object ErrorLogConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            logError(t)
        }
    }

    private object RegistrationErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // NoAuthTokenException is expected when nobody is logged in, so it is logged at info
            // level rather than as an error.
            if (t is NoAuthTokenException) {
                Logger.i("No logged in user - skipping push registration")
            } else {
                Logger.e(t, "Push registration error")
            }
        }
    }

    private object AuthorizedPredicate : Predicate<AuthState> {
        /**
         * Compares by reference, so only the AuthState.Authorized instance itself passes.
         */
        override fun test(t: AuthState) = t === AuthState.Authorized
    }
}
