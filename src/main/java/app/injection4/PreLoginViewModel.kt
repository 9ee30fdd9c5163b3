/*
 * Verifies an environment off the main thread and delivers the outcome on the main thread. Each
 * success caches the returned pre-login config under the environment URL. Unauthorized,
 * invalid-URL and unreachable errors clear that cached config. Results and errors reach the
 * LiveData only when displayLoginPage is true, while errors are always logged. Subscriptions are
 * collected and dropped in onCleared.
 */
package app.injection4

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.environment.EnvironmentVerifier
import app.res.ResourceIds2
import com.zennetec.mobilesky.ui.environments.EnvironmentError
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.auth.environments.EnvironmentModel
import com.zennetec.sdk.rest.responces.PreAuthResponse
import javax.inject.Inject
import io.reactivex.rxjava3.kotlin.addTo

class PreLoginViewModel @Inject constructor(
    private val environmentValidator: EnvironmentVerifier,
    private val servicenow: EnvironmentManager
) : ViewModel() {

    val preAuthResult = MutableLiveData<Pair<EnvironmentModel, PreAuthResponse>>()
    val preAuthError = MutableLiveData<Throwable>()
    /**
     * Holds every checkPreAuth subscription, so clearing it in onCleared stops delivery after the
     * view model is gone.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun resolveLabelId(context: Context, configuredLabel: String?): Int {
        // getIdentifier returns 0 when no string resource has that name. For example, a null or
        // unknown label gives 0, and 0 becomes welcome_message.
        val id = configuredLabel
            ?.let { context.resources.getIdentifier(it, "string", context.packageName) }
            ?: 0

        return if (id == 0) {
            ResourceIds2.welcome_message
        } else {
            id
        }
    }

    fun preAuthenticate(environmentModel: EnvironmentModel) {
        // The visible variant: results and errors are posted for the fragment to act on.
        checkPreAuth(environmentModel, true)
    }

    fun checkPreAuth(environmentModel: EnvironmentModel, displayLoginPage: Boolean) {
        environmentValidator.verifyEnvironment(environmentModel)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ preValidationResponse ->
                servicenow.preloginManager.cachePreLoginConfig(
                    preValidationResponse.preAuthResponse,
                    environmentModel.url.orEmpty()
                )
                // In silent mode the success only updates the cache.
                if (displayLoginPage) {
                    preAuthResult.postValue(Pair(environmentModel, preValidationResponse.preAuthResponse))
                }
            }, { error ->
                if (error is EnvironmentError.Unauthorized || error is EnvironmentError.InvalidUrl || error is EnvironmentError.Unreachable) {
                    servicenow.preloginManager.clearConfig(environmentModel.url.orEmpty())
                }
                if (displayLoginPage) {
                    preAuthError.postValue(error)
                }
                timber.log.Timber.e(error)
            }).addTo(disposables)
    }
}
