/*
 * Restarts the app on the environment it is already using, handing over any pending intents from
 * the listener. The active environment is looked up through the repository using the manager's
 * environmentId. The stored impersonation users are cleared before the refresh is requested.
 */
package impersonation.access

import com.zennetec.mobilesky.repository.EnvironmentRepository
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.auth.InstanceSwitchReason
import app.auth.AccessStateHandler
import impersonation.ImpersonationViewModel

internal class InstanceSwitchHandler(
    private val impersonationRepository: ImpersonationViewModel?,
    private val serviceNow: EnvironmentManager,
    private val environmentRepository: EnvironmentRepository,
) {
    fun refreshInstance(zeroTrustManagerListener: AccessStateHandler.IntentListener?) {
        val activeEnvironment = environmentRepository.getEnvironmentModelByUrl(serviceNow.environmentId)

        // Nothing happens when the lookup returns null or the environment is not active.
        if (activeEnvironment != null && serviceNow.isActiveEnvironment(activeEnvironment.url)) {
            val newSwitchReason = InstanceSwitchReason.AppRefresh(
                environment = activeEnvironment,
                intents = zeroTrustManagerListener?.getIntents()
            )
            // A null view model skips the clearing, but the refresh still runs.
            impersonationRepository?.clearUsers()
            serviceNow.refreshApp(newSwitchReason)
        }
    }
}
