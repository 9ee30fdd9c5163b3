/*
 * Logs out every accessible environment except the current one, each with the AsyncInstanceLogout
 * reason.
 */
package app.environment

import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.auth.InstanceSwitchReason
import javax.inject.Inject

class LogoutOtherEnvironmentsHandler @Inject constructor(
    private val environmentStatusRepository: EnvironmentStatusRepository,
    private val serviceNow: EnvironmentManager
) {
    fun logoutOtherEnvironments() {
        val accessibleEnvironments = environmentStatusRepository.getAccessibleEnvironments()
        val currentEnvironment = environmentStatusRepository.findCurrentEnvironment()

        // With no current environment, all accessible environments are logged out.
        val environmentsToLogout = if (currentEnvironment != null) {
            accessibleEnvironments - currentEnvironment
        } else {
            accessibleEnvironments
        }

        environmentsToLogout.forEach {
            serviceNow.logoutEnvironmentModel(InstanceSwitchReason.AsyncInstanceLogout, it)
        }
    }
}
