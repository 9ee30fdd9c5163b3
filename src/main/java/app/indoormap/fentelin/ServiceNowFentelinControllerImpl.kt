/*
 * Forwards map events into indoor-map state or the map controller. A floor change reads the
 * current state once with first(), finds the floor's position in the loaded plan and selects it by
 * index. Navigation updates go to the state properties, and location or positioning tracking
 * starts on the controller only when a provider is available. Results from the state properties
 * and controller are unwrapped with getOrThrow, so failures surface as exceptions to the caller.
 */
package app.indoormap.fentelin

import app.indoormap.mapcontroller.MapController
import app.indoormap.navigation.NavigationUpdate
import app.indoormap.tracking.LocationState
import app.indoormap.tracking.PositioningState
import com.zennetec.mobilesky.indoorMap.domain.model.floor.Floor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

class ServiceNowFentelinControllerImpl(
    private val baseController: MapController,
    private val fentelinStateProperties: FentelinStateProperties,
) {

    private suspend fun onFloorStateChanged(item: Floor) {
        // Floors are only known once a map has been loaded
        val items = when (val state = fentelinStateProperties.state().first()) {
            FentelinState.Idle, is FentelinState.Running.Loading -> return
            is FentelinState.Running.Loaded.Tracking -> state.data().floorPlan()
            is FentelinState.Running.Loaded.Routing -> state.data().floorPlan()
            is FentelinState.Running.Loaded.Browsing -> state.data()
        }
        // Matching uses equals on the floor values; with floors [A, B, C] and item B the index is
        // 1 and floor 1 is selected, while a floor absent from the plan gives -1 and leaves the
        // selection unchanged.
        val index = items.floors().map { it.floor() }.indexOf(item)
        if (index != -1) fentelinStateProperties.selectFloor(index)
    }

    private fun onNavigationUpdate(update: NavigationUpdate?) {
        // A null update is ignored; a failed Result from applying one throws its exception here.
        if (update != null) {
            fentelinStateProperties.applyNavigationUpdate(update).getOrThrow()
        }
    }

    private suspend fun startLocationTracking(locationTracking: LocationState) {
        when (locationTracking) {
            LocationState.Unavailable -> Unit
            is LocationState.Available -> baseController.startLocationUpdates(
                locationTracking.provider(),
            ).getOrThrow()
        }
    }

    /**
     * Overload for PositioningState that starts positioning rather than location updates;
     * Unavailable likewise does nothing.
     */
    private suspend fun startLocationTracking(locationTracking: PositioningState) {
        when (locationTracking) {
            PositioningState.Unavailable -> Unit
            is PositioningState.Available -> baseController.startPositioningUpdates(
                locationTracking.provider(),
            ).getOrThrow()
        }
    }

    // Only passes on states in which a location provider is present
    private fun requireTrackingState(states: Flow<LocationState>): Flow<LocationState.Available> =
        states.filterIsInstance()
}
