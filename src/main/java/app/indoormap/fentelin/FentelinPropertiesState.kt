package app.indoormap.fentelin

import app.routeoverview.RouteOverviewUiModel as RouteOverviewData
import app.navigationdata.NavigationData
import directions.DirectionOverview
import fentelin.LocationFocus
import fentelin.WelmeNo as RoutePreference
import guise.DirectionGuise
import kotlinx.coroutines.flow.StateFlow
import mapmodel.StartLocation

/**
 * The fentelin (directions) map's properties as its controller and use cases read and change
 * them; FentelinPropertiesStore holds them.
 */
interface FentelinPropertiesState {
    /** The current properties; every successful change emits a new value. */
    val state: StateFlow<FentelinProperties>

    fun initDirectionModes(directionModes: List<RoutePreference>, selectedDirectionMode: RoutePreference): Result<Unit>

    fun getDirectionModes(): Result<List<RoutePreference>>

    fun getSelectedDirectionMode(): Result<RoutePreference>

    /** Where the map is focused; fails while no directions state exists yet. */
    fun getLocationFocus(): Result<LocationFocus>

    fun getCurrentStepIndex(): Result<Int>

    fun startRouteOverview(
        startingLocation: StartLocation,
        directionOverview: DirectionOverview,
        routeOverviewData: RouteOverviewData
    ): Result<Unit>

    fun startNavigation(directionGuise: DirectionGuise.Guise): Result<Unit>

    fun setCurrentStepIndex(index: Int): Result<Unit>

    fun selectDirectionMode(directionMode: RoutePreference): Result<Unit>

    /** Sets where the map is focused; fails while no directions state exists yet. */
    fun setLocationFocus(fentelinLocationFocus: LocationFocus): Result<Unit>

    fun setDirectionGuise(directionGuise: DirectionGuise.Guise): Result<Unit>

    fun setNavigationData(navigationData: NavigationData): Result<Unit>
}
