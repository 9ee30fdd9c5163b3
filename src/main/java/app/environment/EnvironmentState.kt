/*
 * Describes one environment's display state. It is either logged in, with user, notification
 * count, a loading flag and whether it is active, or not logged in with only its model.
 */
package app.environment

import com.zennetec.sdk.auth.environments.EnvironmentModel
import com.zennetec.sdk.rest.models.general.UserDisplayName

sealed class EnvironmentState {
    abstract val environmentModel: EnvironmentModel

    data class LoggedIn(
        override val environmentModel: EnvironmentModel,
        val loggedInUser: UserDisplayName?,
        val notificationCount: Int?,
        val notificationAPICallInProgress: Boolean,
        val isActiveEnvironment: Boolean
    ) : EnvironmentState()

    data class NotLoggedIn(
        override val environmentModel: EnvironmentModel
    ) : EnvironmentState()
}
