/*
 * Turns action ids, internal links, deep link URIs and push notifications into a destination
 * screen and publishes the outcome as LiveData. Each open method builds a Maybe of
 * DestinationScreen and passes it to subscribeToScreen. That method runs it on the io scheduler,
 * posts loading true on subscribe, and in doFinally posts loading false and sets finished. A
 * success goes to the destination event and an empty completion to the empty event. An error goes
 * either to the DeepLinkError event or to an error message string. Once a load has ended, later
 * open calls subscribe nothing, and onCleared clears the disposables.
 */
package app.deeplink

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.attachment.WebViewDestinationFactory
import push.PushNotificationError
import app.res.ResourceIds2
import com.zennetec.mobilesky.deeplink.DeepLinkError
import com.zennetec.mobilesky.deeplink.DeepLinkResolver
import com.zennetec.mobilesky.repository.EnvironmentRepository
import com.zennetec.mobilesky.repository.PushNotificationRepository
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.utils.UrlLinkHandler
import com.zennetec.mobilesky.utils.disposeWith
import com.zennetec.sdk.auth.environments.EnvironmentModel
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.sdk.rest.models.notifications.PushNotification
import com.zennetec.sdk.utils.HashUtils
import com.zennetec.nowchat.ui.controls.SingleLiveEvent
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class DeepLinkViewModel @javax.inject.Inject constructor(
    private val mobileDeepLinkRouter: DeepLinkResolver,
    private val pushNotificationsRepository: PushNotificationRepository,
    private val universalLinkRepository: UniversalLinkResolver,
    private val linkManager: UrlLinkHandler,
    private val environmentRepository: EnvironmentRepository,
    private val resources: Resources,
    private val hashUtils: HashUtils,
    private val actionDestinationScreenLoader: ActionDestinationScreenLoader,
    private val cabrilloDestinationScreenFactory: WebViewDestinationFactory
) : ViewModel() {
    /**
     * Set when a load ends; from then on subscribeToScreen returns at once, so this view model
     * completes at most one load.
     */
    private var finished = false
    /**
     * Holds each screen subscription so onCleared can dispose it.
     */
    private val disposables = CompositeDisposable()

    private val errorMessage = MutableLiveData<String>()
    private val loading = MutableLiveData<Boolean>()
    /**
     * The LiveData-typed fields paired with these events expose them to observers without their
     * post methods.
     */
    private val destinationScreen = SingleLiveEvent<DestinationScreen?>()
    private val destinationScreenLive: LiveData<DestinationScreen?> = destinationScreen
    private val emptyEvent = SingleLiveEvent<Void?>()
    private val emptyLive: LiveData<Void?> = emptyEvent
    private val errorEvent = SingleLiveEvent<DeepLinkError>()
    private val errorLive: LiveData<DeepLinkError> = errorEvent
    private val titleEvent = SingleLiveEvent<String>()
    private val titleLive: LiveData<String> = titleEvent
    private val tabEvent = SingleLiveEvent<PushNotificationError>()
    private val tabLive: LiveData<PushNotificationError> = tabEvent


    /**
     * Unlike the other getters, this one and getLoading return the mutable holder itself.
     */
    fun getErrorMessage(): MutableLiveData<String> = errorMessage
    private fun subscribeToScreen(
        destinationScreenLoadingMaybe: Maybe<DestinationScreen>,
        errorMsg: String?
    ) {
        // Requests arriving after a finished load are dropped without touching loading or any
        // event.
        if (finished) {
            return
        }

        // doFinally runs after success, empty completion, error or disposal, so loading is reset
        // to false and finished is set whatever the outcome.
        val screenMaybe = destinationScreenLoadingMaybe
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { loading.postValue(true) }
            .doFinally { finishLoading() }
        // For a Maybe, subscribeBy takes onError, onComplete and onSuccess in that order.
        screenMaybe.subscribeBy(
            {
                handleError(errorMsg, it)
            },
            {
                emitEmpty()
            },
            {
                emitScreen(it)
            }
        ).disposeWith(disposables)
    }

    private fun finishLoading() {
        loading.postValue(false)
        finished = true
    }

    /**
     * A DeepLinkException posts its DeepLinkError to the error event. Any other error posts
     * errorMsg, or the generic screen load error text when errorMsg is null. For example, a failed
     * internal link passes null and shows the generic text.
     */
    private fun handleError(errorMsg: String?, it: Throwable) {
        if (it is DeepLinkException) {
            errorEvent.postValue(it.getError())
        } else {
            val message: String = errorMsg ?: resources.getString(ResourceIds2.screenLoadError)
            errorMessage.postValue(message)
        }
    }

    private fun emitEmpty() {
        // Posting null signals a completed load with no screen, such as a push link the link
        // handler already handled.
        emptyEvent.postValue(null)
    }

    private fun emitScreen(it: DestinationScreen) {
        destinationScreen.postValue(it)
    }

    fun getEmptyEvent(): LiveData<Void?> {
        return emptyLive
    }

    fun getErrorLive(): LiveData<DeepLinkError> {
        return errorLive
    }

    fun getDestinationScreenLive(): LiveData<DestinationScreen?> {
        return destinationScreenLive
    }

    /**
     * Expects an already hashed id; getEnvironmentByInstance below hashes a raw instance id with
     * sha256Base64 first.
     */
    fun getEnvironment(hashedInstanceId: String): EnvironmentModel? {
        return environmentRepository.getEnvironmentByHash(hashedInstanceId)
    }

    fun getEnvironmentByInstance(instanceId: String?): EnvironmentModel? {
        return environmentRepository.getEnvironmentByHash(hashUtils.sha256Base64(instanceId))
    }


    fun getTabLive(): LiveData<PushNotificationError> {
        return tabLive
    }

    fun getTitleLive(): LiveData<String> {
        return titleLive
    }


    fun getLoading(): MutableLiveData<Boolean> {
        return loading
    }

    /**
     * Loads the provided action
     * @param [actionId] ACTION ID
     */
    fun openAction(actionId: String, table: String?, recordId: String?) {

        // On failure the title event gets the action error title here first. handleError then
        // posts either the DeepLinkError or the action error message passed below.
        val loadingMaybe: Maybe<DestinationScreen> =
            actionDestinationScreenLoader.loadActionScreen(actionId, table, recordId)
                .toMaybe()
                .doOnError {
                    titleEvent.postValue(resources.getString(ResourceIds2.actionLoadErrorTitle))
                }
        subscribeToScreen(loadingMaybe, resources.getString(ResourceIds2.actionLoadError))
    }

    fun openInternalLink(internalLink: String) {
        subscribeToScreen(loadInternalLink(internalLink), null)
    }

    fun openDeepLink(
        uri: Uri?,
        isAppStoreAwareDeeplink: Boolean
    ) {
        val maybe: Maybe<DestinationScreen> =
            createDeepLinkScreen(uri, isAppStoreAwareDeeplink)
        subscribeToScreen(maybe, null)
    }

    fun openPushNotification(pushNotification: PushNotification, context: Context) {
        val pushNotificationLoadingMaybe: Maybe<DestinationScreen> =
            pushNotificationScreen(pushNotification, context)
        subscribeToScreen(pushNotificationLoadingMaybe, null)
    }

    /**
     * Clearing disposes a running load, and doFinally still posts loading false.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Wraps the link in a UrlModel and builds a web view destination from it, passing null as the
     * second argument.
     */
    fun buildUrlScreen(internalLink: String): DestinationScreen {
        return cabrilloDestinationScreenFactory.createWebViewDestination(
            UrlModel(internalLink), null
        )
    }

    private fun loadInternalLink(internalLink: String): Maybe<DestinationScreen> {
        // Converted to a Maybe so it can share subscribeToScreen with the other loads.
        return universalLinkRepository.resolveUrl(internalLink).toMaybe()
    }

    private fun createDeepLinkScreen(
        uri: Uri?,
        isAppStoreAwareDeeplink: Boolean
    ): Maybe<DestinationScreen> {
        return mobileDeepLinkRouter.resolveDeepLink(uri, isAppStoreAwareDeeplink)
    }

    /**
     * Process provided [pushNotification] and returns [DestinationScreen] with destination for it
     */
    private fun pushNotificationScreen(
        pushNotification: PushNotification,
        context: Context
    ): Maybe<DestinationScreen> {
        // Deferred so that marking the notification read and reading its fields happen at
        // subscription time on the io scheduler, not when openPushNotification is called.
        return Maybe.defer<DestinationScreen> {
            pushNotificationsRepository.markNotificationAsRead(pushNotification.notificationId)
            // A redirection takes priority over the link and becomes a redirection screen without
            // calling the link handler.
            if (pushNotification.redirection != null) {
                return@defer Maybe.just(
                    DestinationScreen.RedirectionDestinationScreen(
                        pushNotification.redirection
                    )
                )
            }

            // With neither a redirection nor a link the Maybe errors, and handleError reports it
            // with the generic screen load error text.
            val link: String = pushNotification.link
                ?: return@defer Maybe.error(Throwable("Invalid link"))

            return@defer linkManager.handleUrl(context, link)
                .flatMapMaybe { handlingResult: UrlLinkHandler.LinkHandlingResult ->
                    if (handlingResult.isHandled) {
                        return@flatMapMaybe Maybe.empty<DestinationScreen>()
                    } else if (handlingResult.isMobileDeepLink) {
                        // A null mobileDeepLink passes a null URI to resolveDeepLink.
                        val deepLinkUri = handlingResult.mobileDeepLink
                        // Notification deep links are resolved without App Store awareness.
                        return@flatMapMaybe createDeepLinkScreen(deepLinkUri?.customSchemeLink, false)
                    } else {
                        return@flatMapMaybe Maybe.just(buildUrlScreen(link))
                    }
                }
        }
    }
}
