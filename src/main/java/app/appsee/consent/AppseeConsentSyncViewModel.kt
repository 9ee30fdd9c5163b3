/*
 * Reads analytics tracking and consent state from the environment's performance tracer and writes
 * the user's choice back. loadConsent has to run first: it fills the two flags, and saveConsent
 * resubmits the stored flag when it is passed null. Submitting takes one of two paths. On the
 * modern API the value goes to the consent helper. On other APIs an opt level is saved on the
 * tracer.
 */
package app.appsee.consent

import androidx.lifecycle.ViewModel
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.analytics.OptLevel

class AppseeConsentSyncViewModel @javax.inject.Inject constructor(
    private val appseeTrackerProvider: javax.inject.Provider<AppseeAnalyticsTracker>,
    private var serviceNow: EnvironmentManager
) : ViewModel() {

    private var trackingEnabled = false
    private var consented = false

    fun loadConsent() {
        // The opt and consent state live in the session's analytics manager (the performance tracer).
        val tracker = serviceNow.performanceTracer

        // False when the tracer or its consent helper is null, or when isConsentAllowed(false)
        // returns false.
        trackingEnabled = tracker?.getConsentHelper()?.isConsentAllowed(false) == true

        // Groups as (opt supported && saved opt FULL) || !trackingEnabled, so consent reads true
        // whenever tracking is off. With tracking on, opt supported and saved opt DISABLED, it is
        // false.
        consented = serviceNow.apiVersion.isOptSupported() && tracker?.getSavedOpt() == OptLevel.FULL || !trackingEnabled
    }

    fun isEnabled() = trackingEnabled

    fun saveConsent(isUserConsented: Boolean?) {
        val userSysId     = serviceNow.preferences?.getUserSysId()
        val instanceId    = serviceNow.eventTracker?.getInstanceId()

        if (userSysId != null && instanceId != null) {
            // Null keeps the value from loadConsent, or false if loadConsent never ran, and
            // submits that again.
            consented = isUserConsented ?: consented
            submitConsent()
        } else {
            // With either id missing, the flag is left unchanged and nothing is submitted.
            timber.log.Timber.e("Could not save appsee analytics opt")

            return
        }
    }

    private fun submitConsent() {
        if (serviceNow.apiVersion.isModernApi()) {
            // The subscription is not kept, and its success result is ignored; errors are only
            // logged.
            serviceNow.performanceTracer?.getConsentHelper()?.updateUserConsent(consented)
                ?.subscribe({ }, { timber.log.Timber.e("Unable to update consent") })
        } else {
            applyTrackingMode()
        }
    }

    /**
     * Maps the flag to FULL or DISABLED; a null tracer means nothing is written.
     */
    private fun applyTrackingMode() = if (consented) {
        serviceNow.performanceTracer?.saveAnalyticsOpt(OptLevel.FULL)
    } else {
        serviceNow.performanceTracer?.saveAnalyticsOpt(OptLevel.DISABLED)
    }
}
