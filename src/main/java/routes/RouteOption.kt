package routes

import simulation.SimulatedRouteModel

/**
 * One simulated route the fentelin screen offers; picking it replays [route] as the user's
 * location.
 */
data class RouteOption(val route: SimulatedRouteModel)
