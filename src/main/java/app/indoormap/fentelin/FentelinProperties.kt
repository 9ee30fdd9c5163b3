package app.indoormap.fentelin

import app.routeoverview.RouteOverviewUiModel as RouteOverviewData
import directions.DirectionOverview
import fentelin.LocationFocus
import fentelin.WelmeNo as RoutePreference
import guise.DirectionGuise
import mapmodel.StartLocation

/**
 * The fentelin (directions) map's properties, as FentelinPropertiesStore moves them from state to
 * state: nothing yet, direction modes chosen, then an active route (overview, placed or shown).
 */
sealed class FentelinProperties {
    /** Before the direction modes are known, or after an error. */
    data object InitOrErrorState : FentelinProperties()

    /** The direction modes are known; [mode] is the selected one and [focus] the map's focus. */
    sealed class DirectionsState : FentelinProperties() {
        abstract val mode: RoutePreference
        abstract val modes: List<RoutePreference>
        abstract val focus: LocationFocus

        data class DirectionModesSelected(
            override val mode: RoutePreference,
            override val modes: List<RoutePreference>,
            override val focus: LocationFocus,
        ) : DirectionsState()

        /** A route is active; [index] is the step shown. */
        sealed class Active : DirectionsState() {
            abstract val index: Int

            /** The route overview from a start location. */
            data class ActiveDirectionsFullState(
                override val mode: RoutePreference,
                override val modes: List<RoutePreference>,
                override val focus: LocationFocus,
                override val index: Int,
                val startingLocation: StartLocation,
                val routeOverviewData: RouteOverviewData,
                val directionOverview: DirectionOverview,
            ) : Active()

            /** Navigation started: the route is placed on the map. */
            data class ActiveDirectionsPlacedState(
                override val mode: RoutePreference,
                override val modes: List<RoutePreference>,
                override val focus: LocationFocus,
                override val index: Int,
                val guise: DirectionGuise,
            ) : Active()

            /** The route is shown step by step. */
            data class ActiveDirectionsRouteState(
                override val mode: RoutePreference,
                override val modes: List<RoutePreference>,
                override val focus: LocationFocus,
                override val index: Int,
                val guise: DirectionGuise,
            ) : Active()
        }
    }
}
