/*
 * Keeps the directions screen's properties as one immutable value in a state flow and moves it
 * through a fixed set of states: an initial or error state, a state with only the direction modes
 * chosen, and three active states that carry a route overview, a placed guise or a route guise.
 * Setup must start with initDirectionModes, because every other mutator refuses the initial state.
 * Each method branches on the current value's subtype and either writes a replacement value and
 * returns success, or leaves the value alone and returns a failure naming the reason. Moving into
 * a different active state resets focus to None and the step index to 0, while staying in the same
 * active state keeps both.
 */
package app.indoormap.fentelin

import com.zennetec.mobilesky.indoorMap.domain.model.error.FentelinPropertiesError
import fentelin.LocationFocus
import kotlinx.coroutines.flow.MutableStateFlow
import app.navigationdata.NavigationData
import app.routeoverview.RouteOverviewUiModel as RouteOverviewData
import mapmodel.StartLocation
import directions.DirectionOverview
import fentelin.WelmeNo as RoutePreference
import guise.DirectionGuise
import results.unitSuccess as success

/**
 * Its only mutable data is state, and every write replaces the whole value rather than changing it
 * in place, so collectors of the flow see each transition as one new value.
 */
@Suppress("TooManyFunctions")
class FentelinPropertiesStore(
    initialProperties: FentelinProperties
) : FentelinPropertiesState {
    /**
     * Starts at whatever value the caller passes, which need not be InitOrErrorState; a store
     * built directly in an active state accepts the active-state methods at once.
     */
    override val state: MutableStateFlow<FentelinProperties> = MutableStateFlow(initialProperties)

    /**
     * Only the initial or error state is accepted, so a second call fails with
     * UnexpectedPropertiesState. Focus starts at None, and the modes list is stored as given;
     * nothing checks that the selected mode is one of them.
     */
    override fun initDirectionModes(
        directionModes: List<RoutePreference>,
        selectedDirectionMode: RoutePreference
    ): Result<Unit> =
        when (state.value) {
            is FentelinProperties.InitOrErrorState -> {
                state.value = FentelinProperties.DirectionsState.DirectionModesSelected(
                    mode = selectedDirectionMode,
                    modes = directionModes,
                    focus = LocationFocus.None
                )
                Result.success()
            }
            else -> Result.failure(FentelinPropertiesError.UnexpectedPropertiesState(state.value))
        }
    /**
     * Every directions state, active or not, holds the modes list, so only the initial state
     * yields PropertiesNotReady. The when has no else branch, so adding a state subtype stops
     * compilation until each method here handles it.
     */
    override fun getDirectionModes(): Result<List<RoutePreference>> =
        when (val currentState = state.value) {
            FentelinProperties.InitOrErrorState -> Result.failure(FentelinPropertiesError.PropertiesNotReady)
            is FentelinProperties.DirectionsState -> Result.success(currentState.modes)
        }

    override fun getSelectedDirectionMode(): Result<RoutePreference> =
        when (val currentState = state.value) {
            FentelinProperties.InitOrErrorState -> Result.failure(FentelinPropertiesError.PropertiesNotReady)
            is FentelinProperties.DirectionsState -> Result.success(currentState.mode)
        }

    override fun getLocationFocus(): Result<LocationFocus> =
        when (val currentState = state.value) {
            FentelinProperties.InitOrErrorState -> Result.failure(FentelinPropertiesError.PropertiesNotReady)
            is FentelinProperties.DirectionsState -> Result.success(currentState.focus)
        }

    /**
     * A step index exists only in the active states; in the modes-only state the failure is
     * NoPathToDisplay, not PropertiesNotReady.
     */
    override fun getCurrentStepIndex(): Result<Int> =
        when (val currentState = state.value) {
            FentelinProperties.InitOrErrorState,
            is FentelinProperties.DirectionsState.DirectionModesSelected -> Result.failure(FentelinPropertiesError.NoPathToDisplay)
            is FentelinProperties.DirectionsState.Active -> Result.success(currentState.index)
        }

    /**
     * Builds the full state holding the start location, overview and route overview data. It is
     * refused with UnexpectedPropertiesState from the initial state and from the route-guise
     * state.
     */
    override fun startRouteOverview(
        startingLocation: StartLocation,
        directionOverview: DirectionOverview,
        routeOverviewData: RouteOverviewData
    ): Result<Unit> = when (val currentState = state.value) {
        FentelinProperties.InitOrErrorState -> Result.failure(FentelinPropertiesError.UnexpectedPropertiesState(state.value))
        is FentelinProperties.DirectionsState.Active.ActiveDirectionsRouteState -> Result.failure(
            FentelinPropertiesError.UnexpectedPropertiesState(state.value)
        )
        is FentelinProperties.DirectionsState.DirectionModesSelected -> {
            // Coming from the modes-only state, focus and index start fresh at None and 0.
            state.value = FentelinProperties.DirectionsState.Active.ActiveDirectionsFullState(
                mode = currentState.mode,
                modes = currentState.modes,
                focus = LocationFocus.None,
                index = 0,
                startingLocation = startingLocation,
                routeOverviewData = routeOverviewData,
                directionOverview = directionOverview
            )
            Result.success()
        }
        is FentelinProperties.DirectionsState.Active.ActiveDirectionsPlacedState -> {
            // Switching away from the placed guise drops that guise and resets focus and index, so
            // index 4 becomes 0.
            state.value = FentelinProperties.DirectionsState.Active.ActiveDirectionsFullState(
                mode = currentState.mode,
                modes = currentState.modes,
                focus = LocationFocus.None,
                index = 0,
                startingLocation = startingLocation,
                routeOverviewData = routeOverviewData,
                directionOverview = directionOverview
            )
            Result.success()
        }
        is FentelinProperties.DirectionsState.Active.ActiveDirectionsFullState -> {
            // Re-entering the full state only replaces the three overview values; focus and index
            // carry over, so index 4 stays 4.
            state.value = FentelinProperties.DirectionsState.Active.ActiveDirectionsFullState(
                mode = currentState.mode,
                modes = currentState.modes,
                focus = currentState.focus,
                index = currentState.index,
                startingLocation = startingLocation,
                routeOverviewData = routeOverviewData,
                directionOverview = directionOverview
            )
            Result.success()
        }
    }

    /**
     * Ends in the placed-guise state from every state except the initial one, and the given guise
     * replaces any guise held before.
     */
    override fun startNavigation(directionGuise: DirectionGuise.Guise): Result<Unit> =
        when (val currentState = state.value) {
            FentelinProperties.InitOrErrorState -> Result.failure(
                FentelinPropertiesError.UnexpectedPropertiesState(state.value)
            )
            is FentelinProperties.DirectionsState.Active.ActiveDirectionsRouteState -> {
                // Leaving the route-guise state resets focus to None and index to 0; for example,
                // index 5 with a set focus becomes index 0 with None.
                state.value = FentelinProperties.DirectionsState.Active.ActiveDirectionsPlacedState(
                    mode = currentState.mode,
                    modes = currentState.modes,
                    focus = LocationFocus.None,
                    index = 0,
                    guise = directionGuise
                )
                Result.success()
            }
            is FentelinProperties.DirectionsState.DirectionModesSelected -> {
                state.value = FentelinProperties.DirectionsState.Active.ActiveDirectionsPlacedState(
                    mode = currentState.mode,
                    modes = currentState.modes,
                    focus = LocationFocus.None,
                    index = 0,
                    guise = directionGuise
                )
                Result.success()
            }
            is FentelinProperties.DirectionsState.Active.ActiveDirectionsPlacedState -> {
                // Only a repeat call while already placed keeps focus and index, so the current
                // step is not lost when just the guise changes.
                state.value = FentelinProperties.DirectionsState.Active.ActiveDirectionsPlacedState(
                    mode = currentState.mode,
                    modes = currentState.modes,
                    focus = currentState.focus,
                    index = currentState.index,
                    guise = directionGuise
                )
                Result.success()
            }
            is FentelinProperties.DirectionsState.Active.ActiveDirectionsFullState -> {
                // Leaving the full state also discards its start location and overview data, which
                // the placed state has no fields for.
                state.value = FentelinProperties.DirectionsState.Active.ActiveDirectionsPlacedState(
                    mode = currentState.mode,
                    modes = currentState.modes,
                    focus = LocationFocus.None,
                    index = 0,
                    guise = directionGuise
                )
                Result.success()
            }
        }

    /**
     * Works in all three active states through copy, so only the index changes and the subtype
     * stays the same; the value is stored as given.
     */
    override fun setCurrentStepIndex(index: Int): Result<Unit> =
        when (val currentState = state.value) {
            FentelinProperties.InitOrErrorState,
            is FentelinProperties.DirectionsState.DirectionModesSelected -> Result.failure(FentelinPropertiesError.NoPathToDisplay)
            is FentelinProperties.DirectionsState.Active.ActiveDirectionsFullState -> {
                // Each branch needs its own copy call because copy belongs to each concrete class.
                // For example, a full state with index 2 becomes the same full state with index 3
                // when 3 is passed.
                state.value = currentState.copy(index = index)
                Result.success()
            }
            is FentelinProperties.DirectionsState.Active.ActiveDirectionsPlacedState -> {
                state.value = currentState.copy(index = index)
                Result.success()
            }
            is FentelinProperties.DirectionsState.Active.ActiveDirectionsRouteState -> {
                state.value = currentState.copy(index = index)
                Result.success()
            }
        }

    /**
     * Unlike the route transitions, changing the mode keeps the current subtype, focus, index and
     * route data. Nothing here recomputes a route for the new mode.
     */
    override fun selectDirectionMode(directionMode: RoutePreference): Result<Unit> =
        when (val currentState = state.value) {
            FentelinProperties.InitOrErrorState -> Result.failure(FentelinPropertiesError.PropertiesNotReady)
            is FentelinProperties.DirectionsState.DirectionModesSelected -> {
                state.value = currentState.copy(
                    mode = directionMode
                )
                Result.success()
            }
            is FentelinProperties.DirectionsState.Active.ActiveDirectionsFullState -> {
                state.value = currentState.copy(
                    mode = directionMode
                )
                Result.success()
            }
            is FentelinProperties.DirectionsState.Active.ActiveDirectionsPlacedState -> {
                state.value = currentState.copy(
                    mode = directionMode
                )
                Result.success()
            }
            is FentelinProperties.DirectionsState.Active.ActiveDirectionsRouteState -> {
                state.value = currentState.copy(
                    mode = directionMode
                )
                Result.success()
            }
        }

    /**
     * Because copy builds a value equal to the old one when the focus is unchanged, setting the
     * focus already held leaves the state flow without a new emission.
     */
    override fun setLocationFocus(fentelinLocationFocus: LocationFocus): Result<Unit> =
        when (val currentState = state.value) {
            FentelinProperties.InitOrErrorState -> Result.failure(FentelinPropertiesError.PropertiesNotReady)
            is FentelinProperties.DirectionsState.DirectionModesSelected -> {
                state.value = currentState.copy(
                    focus = fentelinLocationFocus
                )
                Result.success()
            }
            is FentelinProperties.DirectionsState.Active.ActiveDirectionsFullState -> {
                state.value = currentState.copy(
                    focus = fentelinLocationFocus
                )
                Result.success()
            }
            is FentelinProperties.DirectionsState.Active.ActiveDirectionsPlacedState -> {
                state.value = currentState.copy(
                    focus = fentelinLocationFocus
                )
                Result.success()
            }
            is FentelinProperties.DirectionsState.Active.ActiveDirectionsRouteState -> {
                state.value = currentState.copy(
                    focus = fentelinLocationFocus
                )
                Result.success()
            }
        }

    /**
     * Switches into the route-guise state. It needs an active state and refuses the initial and
     * modes-only states with UnexpectedPropertiesState.
     */
    override fun setDirectionGuise(
        directionGuise: DirectionGuise.Guise
    ): Result<Unit> = when (val currentState = state.value) {
        FentelinProperties.InitOrErrorState,
        is FentelinProperties.DirectionsState.DirectionModesSelected -> Result.failure(FentelinPropertiesError.UnexpectedPropertiesState(state.value))
        is FentelinProperties.DirectionsState.Active.ActiveDirectionsRouteState -> {
            // Already in the route-guise state, only the guise is replaced, so focus and index
            // carry over.
            state.value = FentelinProperties.DirectionsState.Active.ActiveDirectionsRouteState(
                mode = currentState.mode,
                modes = currentState.modes,
                focus = currentState.focus,
                index = currentState.index,
                guise = directionGuise
            )
            Result.success()
        }
        is FentelinProperties.DirectionsState.Active.ActiveDirectionsPlacedState -> {
            // From the placed state the guise is replaced and focus and index reset, so index 3
            // becomes 0. This mirrors what startNavigation does when it leaves the route-guise
            // state.
            state.value = FentelinProperties.DirectionsState.Active.ActiveDirectionsRouteState(
                mode = currentState.mode,
                modes = currentState.modes,
                focus = LocationFocus.None,
                index = 0,
                guise = directionGuise
            )
            Result.success()
        }
        is FentelinProperties.DirectionsState.Active.ActiveDirectionsFullState -> {
            state.value = FentelinProperties.DirectionsState.Active.ActiveDirectionsRouteState(
                mode = currentState.mode,
                modes = currentState.modes,
                focus = LocationFocus.None,
                index = 0,
                guise = directionGuise
            )
            Result.success()
        }
    }

    /**
     * Stores the given data on the current guise while keeping the subtype, focus and index. The
     * initial and modes-only states fail, since they hold no guise.
     */
    override fun setNavigationData(
        navigationData: NavigationData
    ): Result<Unit> =
        when (val currentState = state.value) {
            FentelinProperties.InitOrErrorState,
            is FentelinProperties.DirectionsState.DirectionModesSelected -> Result.failure(FentelinPropertiesError.UnexpectedPropertiesState(state.value))
            // The route overview state holds no guise, so there is nothing to update.
            is FentelinProperties.DirectionsState.Active.ActiveDirectionsFullState -> Result.success()
            is FentelinProperties.DirectionsState.Active.ActiveDirectionsPlacedState -> {
                // Each call builds a new RouteNavigation from the result of the current guise's
                // toGuise() and the given navigation data, then stores it through copy so every
                // other field stays unchanged.
                state.value = currentState.copy(
                    guise = DirectionGuise.RouteNavigation(
                        currentState.guise.toGuise(),
                        navigationData
                    )
                )
                Result.success()
            }
            is FentelinProperties.DirectionsState.Active.ActiveDirectionsRouteState -> {
                state.value = currentState.copy(
                    guise = DirectionGuise.RouteNavigation(
                        currentState.guise.toGuise(),
                        navigationData
                    )
                )
                Result.success()
            }
        }
}
