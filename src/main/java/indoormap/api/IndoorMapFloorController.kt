package indoormap.api

import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import geometry.Size2
import geometry2.CartesianScreenCoordinate
import indoormap.coordinate.MapFloor
import indoormap.event.MapClickEvent
import mapdata.Attribution
import mapdata.MapLegend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import com.zennetec.mobilesky.indoorMap.presentation.LocationProviderInfo as LocationProvider
import state.EditStartLocationState

/**
 * Every operation reports failure through Result instead of throwing, so callers must check each
 * returned value.
 */
interface IndoorMapFloorController {

    fun clearCache(): Result<Unit>
    fun resetFloorFlow(): Result<Unit>
    suspend fun loadFloorPlan(): Result<Unit>
    suspend fun loadTemplate(
        coroutineScope: CoroutineScope,
        indoorMapTemplateModel: IndoorMapTemplateModel.FloorTemplateModel,
    ): Result<Unit>
    suspend fun selectFloor(floorSysId: String): Result<Unit>
    /**
     * Selects the floor under a point given in Cartesian coordinates rather than by its sys ID.
     */
    fun selectFloorAt(cartesianCoordinates: Size2): Result<Unit>
    /** The floor with this sys id, with its building. */
    fun findFloor(sysId: String): Result<MapFloor>
    /** What the map shows under a point of the screen. */
    fun onCoordinateTapped(cartesianScreenCoordinate: CartesianScreenCoordinate): Result<MapClickEvent>
    /** The attributions of the map being shown. */
    suspend fun attributions(): Result<List<Attribution>>
    /** The legend entries of the map being shown. */
    suspend fun legend(): Result<List<MapLegend>>
    suspend fun refresh(): Result<Unit>
    fun floorsFlow(): Flow<EditStartLocationState.Floors.Loaded>
    suspend fun startLocationTracking(
        locationProviderType: LocationProvider,
        coroutineScope: CoroutineScope,
    ): Result<Unit>
}
