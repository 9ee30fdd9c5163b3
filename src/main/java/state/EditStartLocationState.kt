package state

import fentelin.LocationFocus
import fentelin.Route

/**
 * Stand-in for the map engine's state, as the controllers' state, floors and navigation flows
 * emit it.
 */
sealed class EditStartLocationState {
    class Ready : EditStartLocationState()

    sealed class Floors : EditStartLocationState() {
        class Loaded : Floors()

        class Selected : Floors()
    }

    /** Namespace of the fentelin map's states. */
    object MapStates {
        /**
         * The fentelin map's state as FentelinController.navigationFlow emits it: loading, failed,
         * or an indoor map that is ready with its route, whose focus changed (a start location was
         * picked), or that is navigating. Each indoor state carries what the map is focused on.
         */
        sealed class MapState {
            data object Loading : MapState()

            data object Failed : MapState()

            sealed class IndoorMapState : MapState() {
                abstract val locationFocus: LocationFocus

                data class Ready(val route: Route, override val locationFocus: LocationFocus) : IndoorMapState()

                data class FocusChanged(override val locationFocus: LocationFocus) : IndoorMapState()

                data class Navigation(override val locationFocus: LocationFocus) : IndoorMapState()
            }
        }
    }
}
