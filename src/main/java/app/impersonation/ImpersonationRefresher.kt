package app.impersonation

import c60.a_2
import impersonation.ImpersonationViewModel
import jx.f
import lifecycle.GeoLocator
import lifecycle.LifecycleAware
import vx.b

class ImpersonationRefresher @vx.a_2 constructor(
    private val backgroundLifecycleObserver: GeoLocator,
    private val impersonationTimeoutAlarmManager: b<ImpersonationInactivityAlarm?>,
    private val impersonationRepositoryProvider: b<ImpersonationViewModel?>,
) : LifecycleAware {
    /**
     * Construction itself triggers one refresh, so a session is refreshed as soon as this object
     * is created, not only on lifecycle callbacks.
     */
    init {
        backgroundLifecycleObserver.register(this)
        refreshImpersonation()
    }

    override fun onAppForeground() {
        // Returning to the foreground drops any pending inactivity alarm. When the provider
        // returns null, nothing is cancelled.
        impersonationTimeoutAlarmManager.get()?.cancel()
    }

    /**
     * Makes a call to refresh the impersonation session. The call is skipped while the
     * repository has no role response yet.
     */
    override fun refreshImpersonation() {
        val repository = impersonationRepositoryProvider.get()
        // Comparing with true also skips the call when the provider returns no repository.
        if (repository?.hasRoleResponse() == true) {
            f.d(
                repository.refreshImpersonation(),
                ::logRefreshFailure,
                ::logRefreshed
            )
        }
    }

    private fun logRefreshFailure(error: Throwable) {
        a_2.a.f(error, "Unable to refresh impersonation")
    }

    private fun logRefreshed() {
        a_2.a.j("Impersonation refreshed on foreground")
    }
}
