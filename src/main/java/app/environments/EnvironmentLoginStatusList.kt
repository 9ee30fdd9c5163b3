package app.environments

import app.environment.EnvironmentState

/**
 * The login status of each environment, cached as one JSON value between app launches.
 */
data class EnvironmentLoginStatusList(
    val statuses: List<EnvironmentState>
)
