package guise

import app.navigationdata.NavigationData
import mapdata.DirectionData

/**
 * How an active route is shown: the route alone ([Guise]) or the route with the live navigation
 * data of a running navigation ([RouteNavigation]).
 */
sealed class DirectionGuise {
    /** The plain route under this guise. */
    abstract fun toGuise(): Guise

    data class Guise(val route: DirectionData) : DirectionGuise() {
        override fun toGuise(): Guise = this
    }

    data class RouteNavigation(val guise: Guise, val navigationData: NavigationData) : DirectionGuise() {
        override fun toGuise(): Guise = guise
    }
}
