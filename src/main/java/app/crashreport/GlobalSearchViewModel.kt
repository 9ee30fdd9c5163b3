package app.crashreport

import android.os.Bundle
import app.logging.RemoteLogSender
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Sends the logout logs as analytics events, with the bundles put in beforehand and the device's
 * installation id, and leaves a breadcrumb of each in Crashlytics. Analytics events are sent only
 * when enabled.
 */
class GlobalSearchViewModel(
    private val crashlytics: FirebaseCrashlytics,
    private val installationInfoProvider: InstallationInfoProvider,
    private val analytics: FirebaseAnalytics,
    private val enabled: Boolean
) : RemoteLogSender {

    private val remoteBundles = LinkedHashMap<String, Bundle>()

    override fun sendForcedLogoutRemoteLog(logoutExplanation: String, errorMessage: String?): Bundle {
        val bundle = buildBundle(logoutExplanation)
        if (errorMessage != null) {
            bundle.putString(KEY_ERROR_MESSAGE, errorMessage)
        }
        send(EVENT_FORCED_LOGOUT, bundle)
        return bundle
    }

    override fun putRemoteBundle(key: String, param: Bundle) {
        synchronized(remoteBundles) {
            remoteBundles[key] = param
        }
    }

    override fun sendLogoutLog(logoutExplanation: String) {
        send(EVENT_LOGOUT, buildBundle(logoutExplanation))
    }

    private fun buildBundle(logoutExplanation: String): Bundle {
        val bundle = Bundle()
        bundle.putString(KEY_EXPLANATION, logoutExplanation)
        synchronized(remoteBundles) {
            for ((key, value) in remoteBundles) {
                bundle.putBundle(key, value)
            }
        }
        return bundle
    }

    private fun send(event: String, bundle: Bundle) {
        crashlytics.log("$event: ${bundle.getString(KEY_EXPLANATION)}")
        if (!enabled) {
            return
        }
        // The installation id comes from Firebase off the main thread; without it the event is
        // still sent.
        installationInfoProvider.fetchInfo().subscribe(
            { info ->
                bundle.putString(KEY_INSTALLATION_ID, info.installationId)
                analytics.logEvent(event, bundle)
            },
            { analytics.logEvent(event, bundle) }
        )
    }

    private companion object {
        const val EVENT_LOGOUT = "logout"
        const val EVENT_FORCED_LOGOUT = "forced_logout"
        const val KEY_EXPLANATION = "logout_explanation"
        const val KEY_ERROR_MESSAGE = "error_message"
        const val KEY_INSTALLATION_ID = "installation_id"
    }
}
