/*
 * Prepares the app to log in to a chosen environment and builds the SSO login intent.
 * createLoginIntent saves the environment to preferences and records a performance trace. It then
 * switches the SDK environment and applies custom browser properties from the pre-auth response.
 * Finally it starts saving device trust parameters in the background and returns the login intent.
 * selectEnvironment only stores the API version and environment preferences, without switching
 * environments or logging in. The background saves are tracked in one CompositeDisposable.
 */
package app.environments

import android.app.Activity
import android.content.Intent
import app.debugdrawer.PerformanceTraceReporter
import app.logging.Logs
import app.res.OfflineModeManager
import app.trace.Trace2
import timber.log.Timber
import com.zennetec.mobilesky.ui.environments.SSOReturnActivity
import com.zennetec.mobilesky.utils.AppPreferenceManager
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.auth.SSOLoginActivity
import com.zennetec.sdk.auth.environments.EnvironmentModel
import com.zennetec.sdk.properties.CustomPropertiesRepo
import com.zennetec.sdk.rest.responces.PreAuthResponse
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Provider

class EnvironmentLoginFlow @Inject constructor(
    private val deviceTrustUIManager: DeviceTrustUIManager,
    private val performanceTraceRepository: PerformanceTraceReporter,
    private val preferences: AppPreferenceManager,
    private val customPropertiesRepoProvider: Provider<CustomPropertiesRepo>,
    private val serviceNow: EnvironmentManager,
    private val offlineModeTracker: OfflineModeManager,
    private val demoEnvironmentHelper: DemoEnvironmentHelper,
) {

    /**
     * Holds the subscriptions for the device trust saves started by createLoginIntent.
     */
    private val disposables = CompositeDisposable()

    fun createLoginIntent(
        activity: Activity,
        environmentModel: EnvironmentModel,
        preAuthResponse: PreAuthResponse
    ): Intent {
        val minVersion = ApiVersion.parse(environmentModel.minVersion)
        val forceLocalLogin = environmentModel.isForceLocalLogin
        val forceSsoId = environmentModel.forceSsoId
        val mobileHop = environmentModel.isMobileHop
        val readWriteMode = environmentModel.isReadWriteMode
        val hopTaskNumber = environmentModel.hopTaskNumber
        // For mobile hop environments the device trust data from the pre-auth response is ignored,
        // so null is saved and passed to the device trust checks.
        val deviceTrustPreAuth = if (environmentModel.isMobileHop) null else preAuthResponse.deviceTrust

        // Stores url, name, mobile hop and read/write mode before the SDK environment is changed.
        saveEnvironmentPrefs(environmentModel)
        performanceTraceRepository.sendPerformanceTrace(Trace2.SaveAndLoginToLaunchAuthScreenTrace)
        preferences.setApiVersion(minVersion)

        val isDemo = demoEnvironmentHelper.isDemoEnvironment(environmentModel)
        Logs.log("Calling changeEnvironment from EnvironmentsActivity.proceedWithLogin")
        // Switches the SDK to this environment, passing the current offline state, the demo flag
        // and the data/metadata separation setting for this environment.
        serviceNow.changeEnvironment(
            environmentModel.url,
            environmentModel.name,
            minVersion,
            offlineModeTracker.isOffline(),
            isDemo,
            preferences.isDataMetadataSeparationModeEnabled(environmentModel.name),
            environmentModel.emailSysId,
            mobileHop,
            readWriteMode,
            hopTaskNumber
        )

        applyCustomProperties(preAuthResponse)

        // The save runs on the IO scheduler and is not awaited, so the intent is returned while
        // the save may still be running; a failure is only logged.
        disposables.add(
            deviceTrustUIManager.saveAdaptiveAuthPreAuthParameters(deviceTrustPreAuth)
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { logAdaptiveAuthTimeout() },
                    { e -> Timber.e(e) }
                )
        )

        // The skip option is offered only when the device trust data has showSkip set to true, and
        // null data means no skip.
        return SSOLoginActivity.createLoginIntent(
            activity,
            forceLocalLogin,
            forceSsoId,
            deviceTrustUIManager.shouldRequireDeviceTrust(deviceTrustPreAuth),
            deviceTrustPreAuth?.showSkip == true,
            mobileHop,
            readWriteMode,
            SSOReturnActivity::class.java,
        )
    }

    /**
     * Records the API version and environment preferences without changing the SDK environment or
     * building an intent.
     */
    fun selectEnvironment(environmentModel: EnvironmentModel) {
        val minVersion = ApiVersion.parse(environmentModel.minVersion)
        preferences.setApiVersion(minVersion)
        saveEnvironmentPrefs(environmentModel)
    }

    private fun isMobileHop(environmentModel: EnvironmentModel) =
        environmentModel.isMobileHop

    private fun saveEnvironmentPrefs(environmentModel: EnvironmentModel) {
        preferences.setEnvironmentUrl(environmentModel.url)
        preferences.setEnvironmentName(environmentModel.name)
        preferences.setMobileHop(isMobileHop(environmentModel))
        preferences.setReadWriteMode(environmentModel.isReadWriteMode)
    }

    private fun applyCustomProperties(preAuthResponse: PreAuthResponse?) {
        // Does nothing if the response, its custom properties or the provided repository is null;
        // otherwise both browser settings are written.
        preAuthResponse?.customProperties?.let { customProperties ->
            customPropertiesRepoProvider.get()?.let { repo ->
                customProperties.externalBrowser.let { externalBrowserUrl ->
                    repo.setExternalBrowser(externalBrowserUrl)
                }
                customProperties.authenticationBrowser.let { authenticationBrowserUrl ->
                    repo.setAuthenticationBrowser(authenticationBrowserUrl)
                }
            }
        }
    }

    private fun logAdaptiveAuthTimeout() {
        Timber.v("Adaptive auth token timeout saved")
    }

    companion object {
        /**
         * Delegates to the version's own support check.
         */
        fun supportsVersion(minVersion: ApiVersion): Boolean =
            minVersion.isSupported()
    }
}
