package simulation

/**
 * A simulated route the user picked to replay as the location source: route names the route's
 * file among the simulated paths.
 */
data class SimulatedRouteModel(val route: String)
