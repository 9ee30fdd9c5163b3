package com.zennetec.mobilesky.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.LifecycleObserver
import timber.log.Timber
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.utils.RootedDeviceGuard
import java.security.GeneralSecurityException
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.res.OfflineModeManager
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.Single
import app.refresh3.RefreshPolicy
import app.filter2.PinlessDeviceGuard
import app.session.RefreshController
import javax.inject.Provider
/**
 * Re-applies the server security policies and instance upgrade actions when the app comes to the foreground.
 */
internal class LifecycleSessionCoordinator @javax.inject.Inject constructor(
    private val rootDetector: Provider<RootedDeviceGuard?>,
    private val devicePINManager: PinlessDeviceGuard,
    private val serverPropertiesRepo: Provider<ServerPropertiesStore?>,
    val serviceNow: EnvironmentManager,
    private val instanceUpgradeActionsManager: RefreshController,
    private val offlineModeTracker: OfflineModeManager
) : LifecycleObserver {

    /**
     * Holds the subscription from each foreground refresh so it can be disposed together with the
     * others.
     */
    private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * Runs the root check when the server properties do not allow rooted devices.
     */
    @Throws(GeneralSecurityException::class)
    private fun clearRootIfNeeded() {
        // A null store skips the check entirely, so no root enforcement happens until the
        // properties store is available.
        serverPropertiesRepo.get()?.let {
            // The detector provider may also yield null, in which case the check is skipped even
            // when rooted devices are disallowed.
            if (!it.isSecurityAllowRootedDevice()) rootDetector.get()?.enforceNotRooted()
        }
    }

    /**
     * Runs the device PIN check when the server properties do not allow devices without a PIN.
     */
    @Throws(GeneralSecurityException::class)
    private fun clearPinIfNeeded() {
        serverPropertiesRepo.get()?.let {
            // Unlike the root check, the PIN guard is injected directly, so this call is made
            // whenever the store exists and the property disallows PIN-less devices.
            if (!it.isSecurityAllowDeviceWithoutPin()) devicePINManager.checkDevicePin()
        }
    }

    /**
     * Ensures root and PIN checks are applied; call again after refresh.
     */
    @Throws(GeneralSecurityException::class)
    fun syncState() {
        // Root is checked before PIN; if the root check throws, the PIN check does not run for
        // this pass.
        clearRootIfNeeded()
        clearPinIfNeeded()
    }

    /**
     * Runs full state sync and logs unexpected errors instead of throwing.
     */
    private fun syncSafely() {
        try {
            syncState()
        } catch (e: GeneralSecurityException) {
            // Security failures are logged rather than thrown, so a lifecycle callback never
            // crashes on them.
            Timber.e(e)
        }
    }

    /**
     * Reacts to foreground events; in demo mode we pull fresh server data and act on upgrades.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onAppComesToForeground() {
        // Everything below runs only in demo mode; in any other mode a resume does nothing here.
        if (!serviceNow.isDemoMode()) return
        
        // Check if we're offline
        // If offline, we can't fetch properties, but we should still sync state (root/PIN checks)
        if (offlineModeTracker.isOffline()) {
            // Check root detector and device PIN status while offline
            syncSafely()
            // Returning here skips the property fetch, because fresh server data cannot be fetched
            // while offline.
            return
        }
        
        // Without a properties store there is nothing to compare against, so neither the fetch nor
        // the sync runs.
        val properties = serverPropertiesRepo.get() ?: return
        
        // Fetch errors are only logged, and in that case the upgrade decision and the post-fetch
        // sync are both skipped.
        
            Single.defer { buildPropertiesSingle(properties) }.subscribeBy(
                Timber.Forest::e,
                ::handleApiVersionResult
            ).disposeWith(disposables
        )
    }

    /**
     * Fetches fresh server properties, stores them, and pairs the previous properties with the new ones.
     */
    private fun buildPropertiesSingle(properties: ServerPropertiesStore): SingleSource<Pair<RefreshPolicy.PropertiesChange.Properties?, RefreshPolicy.PropertiesChange.Properties>> {
        val oldApiVersion = serviceNow.apiVersion
        // The old snapshot is taken before the fetch so it reflects the state the app was running
        // with.
        val oldProperties = RefreshPolicy.fromRepository(properties, oldApiVersion)
        return properties.fetchServerProperties().map { newServerProperties ->
            val newApiVersion = serviceNow.apiVersion
            val newProperties = RefreshPolicy.buildProperties(
                newServerProperties,
                RefreshPolicy.PropertiesChange.Properties.PropertiesSource.PROPERTIES_API,
                newApiVersion
            )
            // Instance and app versions are stored only after the new snapshot is built, so the
            // old and new values stay distinct.
            properties.syncInstanceAndAppVersion(newServerProperties)
            oldProperties to newProperties
        }
    }

    /**
     * Applies the decision from the API‑version comparison, then runs a safe sync to stay consistent.
     */
    private fun handleApiVersionResult(pair: Pair<RefreshPolicy.PropertiesChange.Properties?, RefreshPolicy.PropertiesChange.Properties>) {
        val refreshDecision = RefreshPolicy.resolveRefresh(
            RefreshPolicy.PropertiesChange.AlertChange(pair.second, pair.first)
        )
        // The decision is applied before the sync, so the checks run against the freshly stored
        // properties.
        instanceUpgradeActionsManager.handleDecision(refreshDecision)
        syncSafely()
    }
}
