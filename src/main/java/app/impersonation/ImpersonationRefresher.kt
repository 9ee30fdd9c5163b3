/*
 * Refreshes the impersonation session when this object is built and on each resume, and cancels
 * the pending inactivity alarm when the app comes to the foreground. It registers itself with the
 * GeoLocator as a LifecycleAware, which is what delivers onForegrounded and onResume.
 */
package app.impersonation

import timber.log.Timber
import impersonation.ImpersonationViewModel
import io.reactivex.rxjava3.kotlin.subscribeBy
import lifecycle.GeoLocator
import lifecycle.LifecycleAware
import javax.inject.Provider

class ImpersonationRefresher @javax.inject.Inject constructor(
    private val backgroundLifecycleObserver: GeoLocator,
    private val impersonationTimeoutAlarmManager: Provider<ImpersonationInactivityAlarm?>,
    private val impersonationRepositoryProvider: Provider<ImpersonationViewModel?>,
) : LifecycleAware {
    /**
     * Constructor properties are assigned before init runs, so the providers are ready for the
     * first refresh made here.
     */
    init {
        backgroundLifecycleObserver.register(this)
        refreshImpersonation()
    }

    override fun onForegrounded() {
        impersonationTimeoutAlarmManager.get()?.cancel()
    }

    override fun onResume() = refreshImpersonation()

    /**
     * Makes a call to refresh the impersonation session. The call is skipped while the
     * repository has no role response yet.
     */
    fun refreshImpersonation() {
        val repository = impersonationRepositoryProvider.get()
        // The == true check treats a null repository like one with no role response, so the call
        // is skipped in both cases.
        if (repository?.hasRoleResponse() == true) {
            repository.refreshImpersonation().subscribeBy(
                ::logRefreshFailure,
                ::logRefreshed
            )
        }
    }

    private fun logRefreshFailure(error: Throwable) {
        Timber.e(error, "Unable to refresh impersonation")
    }

    private fun logRefreshed() {
        Timber.v("Impersonation refreshed on foreground")
    }
}
