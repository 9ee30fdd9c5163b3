package mapcontroller

import android.graphics.Bitmap
import com.zennetec.mobilesky.indoorMap.domain.model.entity.BuildingModel
import com.zennetec.mobilesky.indoorMap.domain.model.entity.LevelModel
import com.zennetec.mobilesky.indoorMap.domain.model.entity.toBuildingModel
import com.zennetec.mobilesky.indoorMap.domain.model.entity.toLevelModel
import common.success
import directions.MapState
import indoormap.api.IndoorMapError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import sdk.IndoorMapController
import map.camera.CameraPosition2
import sdkmodel.MapEntity
import state.BuildingState
import state.CampusState
import state.FloorState
import state.MapLocationState
import uistate.MapUiState

class SdkIndoorMapControllerDelegate(
    private val sdkMapController: IndoorMapController,
    private val stateFlow: StateFlow<MapUiState>,
) {
    private val state = DelegateState()

    /**
     * Adds the given images to the map once the map is ready.
     */
    suspend fun addImage(vararg images: Pair<Bitmap, String>): Result<Unit> = whenReady {
        for (image in images) {
            sdkMapController.addImage(image.first, image.second)
        }
        Result.success()
    }

    /**
     * Updates the current campus from the given campus state.
     */
    suspend fun onCampusStateChange(campusState: CampusState) {
        updateState { state ->
            when (campusState) {
                is CampusState.Selected -> state.currentCampus = campusState.campus
                is CampusState.Anchor -> state.currentCampus = campusState.campus
                is CampusState.Cleared -> state.currentCampus = null
                is CampusState.Idle -> Unit
            }
        }
    }

    /**
     * this method is used to focus the map on the given camera position with the given padding
     * @param camera the camera position to focus on
     * @param cameraPadding the padding to use when focusing on the place
     */
    suspend fun focusOnPlaceWithPadding(
        camera: CameraPosition2,
        cameraPadding: List<Double>,
    ) {
        updateState {
            // The given padding overrides any padding already set on the camera. The delegate
            // state itself is not touched.
            sdkMapController.moveCamera(camera.copy(padding = cameraPadding))
        }
    }

    /**
     * this method is used to set the current floor details
     */
    suspend fun onFloorStateChange(floorState: FloorState) {
        if (floorState is FloorState.Ready) {
            updateState { state ->
                val floors = state.floors
                // Clearing before adding makes each Ready state replace the list, so floors from
                // an earlier building never pile up. Null floors are dropped.
                floors.clear()
                floors.addAll(floorState.floors.filterNotNull())
            }
        }
    }

    /**
     * this method is used to set the current building details
     */
    suspend fun onBuildingStateChange(buildingState: BuildingState) {
        when (buildingState) {
            is BuildingState.Selected -> updateState { state -> state.currentBuilding = buildingState.building }
            is BuildingState.Anchored -> updateState { state -> state.currentBuilding = buildingState.building }
            else -> updateState { state -> state.currentBuilding = null }
        }
    }

    /**
     * This suspends until the map reaches any ready state, then fails with NotReadyError when that
     * state is Empty or has no building, even though it is ready.
     */
    suspend fun getCurrentBuilding(): Result<BuildingModel> = whenReady { readyState ->
        if (readyState is MapUiState.ReadyUiState.Loaded && readyState.currentBuilding != null) {
            Result.success(readyState.currentBuilding.toBuildingModel())
        } else {
            Result.failure(IndoorMapError.NotReadyError)
        }
    }

    fun observeFloorStateChanges(floorState: Flow<FloorState>): Flow<LevelModel?> =
        floorState.filterIsInstance<FloorState.Loaded>().map { it.floor?.toLevelModel() }

    fun observeDirectionStateNavigationUpdates(
        locationState: Flow<MapLocationState>,
    ): Flow<MapState?> = locationState.filterIsInstance<MapLocationState.Ready>().map {
        // Floor and building only come from the location while the map has loaded content
        val (floor, building) =
            when (stateFlow.value) {
                is MapUiState.ReadyUiState.Loaded -> {
                    val floor = it.location.info?.floorPlan?.toLevelModel()
                    val building = it.location.info?.building?.toBuildingModel()
                    floor to building
                }
                is MapUiState.ReadyUiState.Empty -> null to null
                // Idle, Loading and Error emit null without reading the location, so nothing stale
                // reaches MapState while the map is not ready.
                MapUiState.NotReady.Idle, MapUiState.NotReady.Loading, MapUiState.Error -> return@map null
            }

        // A failed MapState.create turns into a null emission and does not throw, so the flow
        // keeps running.
        MapState.create(it.location, building, floor).getOrNull()
    }

    /**
     * Runs the block with the first ready state of the map.
     */
    private suspend fun <T> whenReady(block: suspend (MapUiState.ReadyUiState) -> Result<T>): Result<T> =
        block(stateFlow.filterIsInstance<MapUiState.ReadyUiState>().first())

    private suspend fun updateState(block: suspend (DelegateState) -> Unit) {
        block(state)
    }

    /**
     * This state is kept only in memory by this delegate and is changed only through updateState.
     */
    private class DelegateState {
        var currentBuilding: MapEntity.Building? = null
        var currentCampus: Any? = null
        val floors: MutableList<MapEntity.Floor> = mutableListOf()
    }
}
