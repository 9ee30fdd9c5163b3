/*
 * Keeps the shared QR scanner parameters in step with the barcode server properties of the current
 * environment. Selecting an environment, or a connectivity change, subscribes once per environment
 * URL to property changes, observed on the main thread, and copies the current values right away.
 * Later change events copy the values again only when one of four barcode keys changed. Logout
 * disposes that environment's subscription and removes it from the map, so selecting the same URL
 * again subscribes anew.
 */
package com.zennetec.mobilesky.repository

import timber.log.Timber
import com.zennetec.mobilesky.utils.observeOnMainObservable
import com.zennetec.sdk.ServiceNowSession
import com.zennetec.sdk.VirtualAgentListener
import com.zennetec.sdk.auth.InstanceSwitchReason
import com.zennetec.sdk.properties.ServerPropertiesStore
import io.reactivex.rxjava3.kotlin.subscribeBy
import provider.QrScannerParams
import provider.QrScannerParamsHolder
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import javax.inject.Provider
import java.util.HashMap

class QrScannerParamsSync @Inject constructor(
    private val environmentProvider: Provider<ServiceNowSession>,
    private val qrScannerParamsRepository: QrScannerParamsHolder
) : VirtualAgentListener {

    /**
     * Maps environment URL to its property subscription; a URL's presence is what blocks a
     * duplicate subscription.
     */
    private val subscriptions = HashMap<String, Disposable>()

    private fun subscribeBarcodeProperties(environment: ServiceNowSession) {
        val environmentUrl = environment.url
        // Returning here also skips the initial sync, so an environment that is already subscribed
        // is not copied again.
        if (subscriptions.containsKey(environmentUrl)) {
            return // Subscription already exists
        }

        // A missing server properties store gives null here, and nothing is stored, so the next
        // call for this URL tries to subscribe again.
        val serverProperties = environment.serverProperties?.observeChanges()
            ?.doOnSubscribe { Timber.d("Syncing Subscribing to barcode properties") }
            ?.observeOnMainObservable()
            ?.subscribeBy(
                onError = { logError(it) },
                onNext = { handleBarcodePropertiesEvent(environment, it) }
            )

        if (serverProperties != null) {
            subscriptions[environment.url] = serverProperties
        }

        // The initial sync runs whether or not a subscription was made; syncScannerParams itself
        // returns early on a null store.
        syncScannerParams(environment.serverProperties)
    }

    private fun logError(error: Throwable) {
        Timber.e(error)
    }

    private fun handleBarcodePropertiesEvent(environment: ServiceNowSession, event: ServerPropertiesStore.ChangedKeys) {
        onBarcodePropertiesUpdated(event, environment)
    }

    private fun syncScannerParams(serverPropertiesRepo: ServerPropertiesStore?) {
        serverPropertiesRepo ?: return

        val enableMaxRes = serverPropertiesRepo.isMaxCameraResolutionEnabled
        val enableZoom = serverPropertiesRepo.isCameraZoomRatioEnabled
        val scannerType = serverPropertiesRepo.barcodeDetectorType
        val licenseKey = serverPropertiesRepo.talrerenBarcodeDetectorLicenseKey

        Timber.d("Syncing qrScannerParams - maxres: $enableMaxRes, zoom: $enableZoom, scannerType: $scannerType")

        // The whole params object is replaced, so all four values always come from the same read
        // of the store.
        qrScannerParamsRepository.params = QrScannerParams(enableMaxRes, enableZoom, scannerType!!, licenseKey!!)
    }

    fun onBarcodePropertiesUpdated(
        event: ServerPropertiesStore.ChangedKeys,
        environment: ServiceNowSession
    ) {
        Timber.d("Syncing Barcode properties updated ")
        // Returning after the first matching key means one event triggers at most one sync, even
        // when several barcode keys changed together.
        for (key in event.keys) {
            when (key) {
                ServerPropertiesStore.PreferenceKey.IS_CAMERA_ZOOM_RATIO_ENABLED,
                ServerPropertiesStore.PreferenceKey.IS_MAX_CAMERA_RESOLUTION_ENABLED,
                ServerPropertiesStore.PreferenceKey.BARCODE_DETECTOR_TYPE,
                ServerPropertiesStore.PreferenceKey.TALREREN_BARCODE_DETECTOR_LICENSE_KEY -> {
                    syncScannerParams(environment.serverProperties)
                    return
                }
                else -> { }
            }
        }
    }

    override fun onEnvironmentSelected(environment: ServiceNowSession) {
        Timber.d("Syncing onLoggedIn")
        subscribeBarcodeProperties(environment)
    }

    override fun onEnvironmentLogout(
        environment: ServiceNowSession,
        instanceSwitchReason: InstanceSwitchReason
    ) {
        // Removing before disposing frees the URL, so the next onEnvironmentSelected for it
        // subscribes again.
        val subscription = subscriptions.remove(environment.url)
        if (subscription != null && !subscription.isDisposed) {
            subscription.dispose()
        }
    }
    /**
     * isAuthorized is not consulted; the URL guard in subscribeBarcodeProperties keeps repeated
     * calls from stacking subscriptions.
     */
    override fun onConnectivityChanged(isAuthorized: Boolean) {
        // Subscribe to the barcode properties of the current environment, if any.
        environmentProvider.get()?.let {
            subscribeBarcodeProperties(it)
        }
    }
}
