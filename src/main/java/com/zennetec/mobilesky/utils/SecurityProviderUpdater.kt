/*
 * Installs or updates the device security provider through Google Play services. The work is
 * wrapped in an RxJava Single that emits a status message or an error.
 */
package com.zennetec.mobilesky.utils

import android.app.Application
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import javax.inject.Inject
import com.google.android.gms.security.ProviderInstaller

class SecurityProviderUpdater @Inject constructor(private val application: Application) {
    /**
     * Any result other than SUCCESS returns false. A user-resolvable result also posts a system
     * notification; the rest are only logged.
     */
    private fun checkPlayServicesAvailable(): Boolean {
        val gmsAvailability = GoogleApiAvailability.getInstance()
        val resultCode = gmsAvailability.isGooglePlayServicesAvailable(application)
        return if (resultCode != ConnectionResult.SUCCESS) {
            if (gmsAvailability.isUserResolvableError(resultCode)) {
                // Let the user resolve the reported problem.
                gmsAvailability.showErrorNotification(application, resultCode)
            } else {
                timber.log.Timber.i("This device is not supported.")
            }
            false
        } else {
            true
        }
    }

    private fun updateSecurityProviderInternal(singleEmitter: SingleEmitter<String>) {
        if (!checkPlayServicesAvailable()) {
            singleEmitter.onError(Exception("Google Play services library is not available"))
        }
        try {
            ProviderInstaller.installIfNeeded(application)
            singleEmitter.onSuccess("Security provider were updated successfully.")
        } catch (e: GooglePlayServicesNotAvailableException) {
            if (!singleEmitter.isDisposed) singleEmitter.onError(e)
        } catch (e: GooglePlayServicesRepairableException) {
            if (!singleEmitter.isDisposed) singleEmitter.onError(e)
        }
    }

    fun updateSecurityProviderAsync(): Single<String> {
        // subscribeOn runs the install on an io thread, and observeOn also delivers on io, so
        // callers that touch the UI must switch threads themselves.
        return Single.create<String> { updateSecurityProviderInternal(it) }
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
    }
}
