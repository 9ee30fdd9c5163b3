package app.deeplink

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zennetec.mobilesky.R
import app.deeplink.MobileDeepLinkIntentGenerator.IntentResult
import com.zennetec.mobilesky.utils.disposeWith
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import app.livedata.SingleLiveEvent2

/**
 * This ViewModel provides the errorMessage states and intents generated for mobile deep links.
 */
class DeepLinkViewModel2 @Inject constructor(
    private val deepLinkParser: DeepLinkResolver,
    private val mobileDeepLinkIntentGenerator: MobileDeepLinkIntentGenerator,
    private val resources: Resources
) : ViewModel() {

    /**
     * A single-event wrapper so an error message is not shown again when an observer re-subscribes
     * after a configuration change.
     */
    private val errorMessageEvent = SingleLiveEvent2<String>()

    /**
     * An event, to be observed by a ui controller, that emits if an error occurs.
     *
     * A [String] that represents the error message to be shown.
     */
    val errorMessage: LiveData<String> = errorMessageEvent

    private val mutableIntent = MutableLiveData<Intent>()

    /**
     * A live data, to be observed by a ui controller, that emits a new [Intent] if a valid deep link is identified.
     */
    val intent: LiveData<Intent> = mutableIntent

    /**
     * Holds the deep link processing subscriptions, which are cleared when the ViewModel is cleared.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Handles any error raised during deep link processing.
     */
    private fun handleDeepLinkError(throwable: Throwable) {
        postErrorMessage(R.string.mkiosk_router_url_not_supported)
    }

    /**
     * Handles any deep link which is not found.
     */
    private fun handleDeepLinkNotFound() {
        postErrorMessage(R.string.mkiosk_router_url_not_supported)
    }

    /**
     * On ViewModel Cleared, we dispose any on-going processing of business logic.
     */
    override fun onCleared() {
        // Clearing before super.onCleared stops pending resolutions from posting to this ViewModel
        // once it is gone.
        disposables.clear()
        super.onCleared()
    }

    /**
     * This handles any deep link.
     *
     * This will either create a new intent (which is emitted by the [intent] variable), or will emit an error
     * message event which can be listened to by the [errorMessage] variable.
     */
    fun handleDeepLink(uri: Uri?) {
        // Successful parses go to handleMobileDeepLink, which can still post an error if no
        // suitable app resolves the link.
        val parseDeepLinkCompleteAction: (MobileDeepLink) -> Unit = ::handleMobileDeepLink

        // The subscription runs on whatever thread resolve emits on; postValue below keeps
        // LiveData updates off the main-thread requirement.
        deepLinkParser.resolve(uri)
            .subscribeBy(
                { handleDeepLinkError(it) },
                {
                    // An empty completion means the URI was valid but not a supported mobile app
                    // link, and it shows the same message as an error.
                    handleDeepLinkNotFound()
                },
                parseDeepLinkCompleteAction
            )
            .disposeWith(disposables)
    }

    /**
     * Handles a mobile deep link.
     *
     * If an intent could be generated for the deep link, it is emitted by the [intent] variable.
     * Otherwise, we emit an error message.
     */
    fun handleMobileDeepLink(mobileDeepLink: MobileDeepLink) {
        when (val result = mobileDeepLinkIntentGenerator.resolveTarget(mobileDeepLink.customSchemeLink)) {
            is IntentResult.Success -> {
                mutableIntent.postValue(result.intent)
            }
            is IntentResult.NoAppFound -> {
                postErrorMessage(R.string.mkiosk_launch_error_no_app_found)
            }
            is IntentResult.OwnAppFound -> {
                // OwnAppFound is returned when at least one handler lies outside the
                // "com.zennetec" prefix; that case is reported as unsupported.
                postErrorMessage(R.string.mkiosk_router_url_not_supported)
            }
        }
    }

    /**
     * This raises a new error message.
     */
    fun postErrorMessage(@StringRes stringResId: Int) {
        errorMessageEvent.postValue(resources.getString(stringResId))
    }
}
