/*
 * Declares the navigation operations on the map: setup and teardown, starting, stopping and
 * rerouting navigation, loading a template, choosing a direction mode and reading attributions and
 * legend. Each method reports failure through Result rather than by throwing, and ongoing map
 * state comes through navigationFlow.
 */
package indoormap.api

import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.mobilesky.indoorMap.domain.model.MapModel.MapItem
import com.zennetec.mobilesky.indoorMap.domain.model.MapModel.MapSettings
import com.zennetec.mobilesky.indoorMap.domain.model.venue.Floor
import fentelin.FocusOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import com.zennetec.mobilesky.indoorMap.presentation.LocationProviderInfo as LocationProvider
import mapmodel.Coordinate
import mapmodel.StartLocation
import state.EditStartLocationState
import fentelin.WelmeNo
import mapdata.Attribution
import mapdata.MapLegend

interface FentelinController {
    suspend fun initialize(): Result<Unit>
    /**
     * dispose and reset are not suspend functions, so callers can run them outside a coroutine.
     */
    fun dispose(): Result<Unit>
    fun reset(): Result<Unit>
    suspend fun refresh(): Result<Unit>
    suspend fun startNavigation(locationProviderType: LocationProvider, coroutineScope: CoroutineScope): Result<Unit>
    suspend fun navigateTo(locationProviderType: LocationProvider, coroutineScope: CoroutineScope, to: String): Result<Unit>
    suspend fun navigateToDestination(to: String): Result<Unit>
    suspend fun stopNavigation(): Result<Unit>
    suspend fun cancelRoute(): Result<Unit>
    suspend fun recalculateRoute(): Result<Unit>

    suspend fun startNavigationTo(locationProviderType: LocationProvider, coroutineScope: CoroutineScope, to: String, focusOption: FocusOption): Result<Unit>
    suspend fun setRoute(from: StartLocation, to: String): Result<Unit>
    /**
     * Success may still carry null when the template gives no coordinate and floor pair.
     */
    suspend fun loadFentelinTemplate(coroutineScope: CoroutineScope, indoorMapTemplateModel: IndoorMapTemplateModel.FentelinTemplateModel): Result<Pair<Coordinate, Floor>?>
    suspend fun getSelectedMode(): Result<WelmeNo>
    suspend fun getRouteModel(): Result<MapItem>
    suspend fun getDirectionsState(): Result<MapSettings>
    /**
     * Takes the same WelmeNo type that getSelectedMode returns and loadDirectionModes lists.
     */
    suspend fun setDirectionMode(directionMode: WelmeNo): Result<Unit>
    suspend fun loadDirectionModes(): Result<List<WelmeNo>>
    /** The map provider's attributions and the map's legend, as the reservation controllers give them. */
    suspend fun attributions(): Result<List<Attribution>>
    suspend fun legend(): Result<List<MapLegend>>
    /**
     * A plain function returning a Flow, so no work happens until a collector subscribes.
     */
    fun navigationFlow(): Flow<EditStartLocationState.MapStates.MapState>
}
