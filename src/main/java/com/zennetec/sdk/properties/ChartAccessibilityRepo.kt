/*
 * Decides whether chart accessibility is shown for one environment and publishes the result
 * through a LiveData. The result combines the server flag from ServerPropertiesStore with a choice
 * the user may have stored locally. Server property changes arrive through a subscription that is
 * made at construction, dropped when this environment logs out and made again when it is selected;
 * the repo registers as a VirtualAgentListener to receive those events.
 * setChartAccessibilityEnabled and resetChartAccessibility change the stored choice and post the
 * new value directly.
 */
package com.zennetec.sdk.properties

import androidx.lifecycle.MutableLiveData
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.ServiceNowSession
import com.zennetec.sdk.VirtualAgentListener
import com.zennetec.sdk.auth.InstanceSwitchReason
import com.zennetec.sdk.utils.PreferenceStore
import com.zennetec.storage.SharedPreferenceProvider
import errors.ErrorHandler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import javax.inject.Inject

class ChartAccessibilityRepo @Inject constructor(
    preferenceProvider: SharedPreferenceProvider,
    private val serverPropertiesRepo: ServerPropertiesStore,
    private val environmentUrl: String,
    private val serviceNow: EnvironmentManager
) : PreferenceStore(preferenceProvider, "ServiceNowChartAccessibilityPrefs", environmentUrl), VirtualAgentListener {

    companion object {
        private const val CHART_ACCESSIBILITY_ENABLED = "chart_accessibility_enabled"
    }

    /**
     * Holds the current server-property subscription. subscribeToProperties disposes it before
     * replacing it, so reselecting the environment never stacks subscriptions.
     */
    private var disposable: Disposable? = null
    /**
     * Tells an explicit local choice, even false, apart from never having chosen.
     */
    private val isChartAccessibilityStored: Boolean
        get() = preferences.contains(CHART_ACCESSIBILITY_ENABLED)

    /**
     * Subscribes and registers with EnvironmentManager as soon as the repo is built, so no
     * separate start call is needed.
     */
    init {
        subscribeToProperties()
        serviceNow.addListener(this)
    }

    /**
     * A stored choice is used as it is, without checking the server flag. Otherwise the starting
     * value is shouldShowChartAccessibility().
     */
    private val chartAccessibilityLiveData: MutableLiveData<Boolean> =
        MutableLiveData(if (isChartAccessibilityStored) getLocalChartAccessibilityEnabled() else shouldShowChartAccessibility())

    override fun onEnvironmentSelected(environment: ServiceNowSession) {
        if (environment.url == environmentUrl) {
            subscribeToProperties()
        }
    }

    override fun onEnvironmentLogout(
        environment: ServiceNowSession,
        instanceSwitchReason: InstanceSwitchReason
    ) {
        // Stops listening to server property changes while this instance's environment is switched
        // away; onEnvironmentSelected subscribes again.
        if (environment.url == environmentUrl) {
            disposable?.dispose()
        }
    }

    override fun onConnectivityChanged(isAuthorized: Boolean) {
        // do nothing
    }

    override fun onForeground() {
        // do nothing
    }

    private fun subscribeToProperties() {
        disposable?.dispose()
        disposable = serverPropertiesRepo.observeChanges()
            .subscribe(::onPropertiesUpdated, ChartAccessibilityErrorHandler)
    }

    /**
     * Returns True if feature should be shown, false otherwise
     */
    fun shouldShowChartAccessibility(): Boolean {
        // A server flag that is off wins over everything. Example: flag true with stored false
        // gives false. Flag true with nothing stored gives the server value, which is that same
        // flag, so true. Flag false gives false whatever is stored.
        return when {
            !getServerChartAccessibilityRequired() -> false
            isChartAccessibilityStored -> getLocalChartAccessibilityEnabled()
            else -> getServerChartAccessibilityEnabled()
        }
    }

    fun getServerChartAccessibilityEnabled(): Boolean {
        // The server sends one chart accessibility flag; the store keeps it under the required key.
        return serverPropertiesRepo.isUiChartAccessibilityRequired()
    }

    fun getChartAccessibilityLiveData() = chartAccessibilityLiveData

    fun getServerChartAccessibilityRequired(): Boolean {
        return serverPropertiesRepo.isUiChartAccessibilityRequired()
    }

    /**
     * Falls back to the server flag when no choice is stored.
     */
    fun getLocalChartAccessibilityEnabled(): Boolean {
        return preferences.getBoolean(CHART_ACCESSIBILITY_ENABLED, getServerChartAccessibilityEnabled())
    }

    /**
     * Removing the key makes the repo follow the server flag again, while the LiveData is set to
     * false.
     */
    fun resetChartAccessibility() {
        remove(CHART_ACCESSIBILITY_ENABLED)
        chartAccessibilityLiveData.postValue(false)
    }

    /**
     * Null is stored and posted as false. If the write throws a RuntimeException, the LiveData
     * still gets false.
     */
    fun setChartAccessibilityEnabled(isChartAccessibilityEnabled: Boolean?) {
        try {
            putBoolean(
                CHART_ACCESSIBILITY_ENABLED,
                isChartAccessibilityEnabled ?: false
            )
            chartAccessibilityLiveData.postValue(isChartAccessibilityEnabled ?: false)
        } catch (e: RuntimeException) {
            chartAccessibilityLiveData.postValue(false)
        }
    }

    fun onPropertiesUpdated(propertiesUpdatedEvent: ServerPropertiesStore.ChangedKeys?) {
        val updatedPropertiesList =
            propertiesUpdatedEvent?.keys ?: emptyList()
        // Only a change to the chart accessibility key enters this block. If the flag went off,
        // the stored choice is dropped; if no choice is stored, the server value is posted.
        if (updatedPropertiesList.contains(ServerPropertiesStore.PreferenceKey.UI_IS_CHART_ACCESSIBILITY_REQUIRED)) {
            val serverChartAccessibilityEnabled = getServerChartAccessibilityEnabled()

            when {
                !getServerChartAccessibilityRequired() -> resetChartAccessibility()
                !isChartAccessibilityStored -> chartAccessibilityLiveData.postValue(
                    serverChartAccessibilityEnabled
                )
            }
        }

        // postValue is applied later on the main thread, so value here can still be the old one
        // and the same result may be posted twice. This check keeps observers in line with
        // shouldShowChartAccessibility after any key change.
        if (chartAccessibilityLiveData.value != shouldShowChartAccessibility()) {
            chartAccessibilityLiveData.postValue(shouldShowChartAccessibility())
        }
    }

    /**
     * Logs errors from the properties stream so they are not passed to RxJava's global error
     * handler.
     */
    private object ChartAccessibilityErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            ErrorHandler.logError(t)
        }
    }
}
