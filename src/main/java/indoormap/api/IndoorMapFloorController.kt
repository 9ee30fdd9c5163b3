package indoormap.api

import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import geometry.Size2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import app.indoorlocation.LocationProvider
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
    fun findFloor(sysId: String): Result<Unit>
    suspend fun refresh(): Result<Unit>
    fun floorsFlow(): Flow<EditStartLocationState.Floors.Loaded>
    suspend fun startLocationTracking(
        locationProviderType: LocationProvider,
        coroutineScope: CoroutineScope,
    ): Result<Unit>
}
