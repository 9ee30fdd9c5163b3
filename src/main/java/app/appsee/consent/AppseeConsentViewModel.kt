/*
 * Applies a user's analytics opt-in choice and reports the outcome to a listener that the screen
 * registers. saveConsent first requires both a user sys id and an instance id. On the modern API
 * it then updates consent remotely, raising updatingState while the request runs. On other APIs it
 * saves an opt level locally without any callback. The listener hears onConsentFailed when the ids
 * are missing and analytics is disabled, or when the remote result is DISABLED. After a remote
 * error it hears onConsentChanged with the opposite of the requested choice.
 */
package app.appsee.consent

import androidx.lifecycle.ViewModel
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.analytics.AppseeAnalyticsManager
import com.zennetec.sdk.analytics.OptLevel
import app.res.OfflineModeManager
import app.livedata.BoolObservable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class AppseeConsentViewModel @javax.inject.Inject constructor(
    private val appseeTrackerProvider: javax.inject.Provider<AppseeAnalyticsManager>,
    private var serviceNow: EnvironmentManager
) : ViewModel() {

    /**
     * Field-injected, so isOnline works only after injection; before that the lateinit access
     * throws.
     */
    @javax.inject.Inject
    lateinit var offlineModeTracker: OfflineModeManager

    /**
     * True from subscription until the remote update finishes with success or error; only the
     * remote path touches it.
     */
    val updatingState: BoolObservable = BoolObservable()
    private var updateConsentListener: UpdateConsentListener? = null

    fun setUpdateConsentListener(updateConsentListener: UpdateConsentListener?) {
        this.updateConsentListener = updateConsentListener
    }

    fun isOnline(): Boolean {
        return !offlineModeTracker.isOffline()
    }

    fun saveConsent(isUserOptIn: Boolean) {
        val userSysId = serviceNow.preferences?.getUserSysId()
        val instanceId = serviceNow.eventTracker?.getInstanceId()

        if (userSysId != null && instanceId != null) {
            applyConsent(isUserOptIn)
        } else {
            timber.log.Timber.e("Could not save appsee analytics opt")

            // A failure is reported only when analytics is disabled; otherwise missing ids are
            // just logged.
            if (!appseeTrackerProvider.get().isAnalyticsEnabled) {
                updateConsentListener?.onConsentFailed()
            }

            return
        }
    }

    private fun applyConsent(isUserOptIn: Boolean) {
        if (serviceNow.apiVersion.isModernApi()) {
            updateConsentRemotely(isUserOptIn)
        } else {
            applyTrackingMode(isUserOptIn)
        }
    }

    private fun applyTrackingMode(isUserOptIn: Boolean) = if (isUserOptIn) {
        appseeTrackerProvider.get().saveAnalyticsOpt(OptLevel.FULL)
    } else {
        appseeTrackerProvider.get().saveAnalyticsOpt(OptLevel.DISABLED)
    }

    private fun updateConsentRemotely(isUserOptIn: Boolean) {
        appseeTrackerProvider.get()?.getConsentHelper()?.updateUserConsent(isUserOptIn)
            ?.doOnSuccess {
                if (it == OptLevel.DISABLED) updateConsentListener?.onConsentFailed()
            }
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe {
                // Cleared again by doFinally on success, error or disposal, so a failed request
                // does not leave the flag set.
                updatingState.value = true
            }
            ?.doFinally {
                resetUpdating()
            }
            ?.subscribe({ }, {
                // Passes the inverse of the request so the listener gets the value the toggle
                // should return to.
                updateConsentListener?.onConsentChanged(!isUserOptIn)
            })
    }

    private fun resetUpdating() {
        updatingState.value = false
    }

    /**
     * Callbacks the view model uses to tell the screen that consent could not be applied or must
     * be reverted.
     */
    interface UpdateConsentListener {
        fun onConsentChanged(isUserOptIn: Boolean)
        fun onConsentFailed()
    }
}
