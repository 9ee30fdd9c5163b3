package indoormap.api

import camera.CameraState2
import com.zennetec.mobilesky.indoorMap.domain.model.MapModel.MapItem
import com.zennetec.mobilesky.indoorMap.domain.model.MapConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import mapdata.Attribution
import mapdata.MapLegend
import mapclick.MapClickEvent
import reservable.ReservableItem
import reservable.ReservationValidation
import reservation.ReservationData
import injectors.reservation.ScreenDimensions

/**
 * The reservation flow works against the same map, and every step reports failure through Result.
 */
interface PlaceReservationController {
    suspend fun initialize(coroutineScope: CoroutineScope): Result<Unit>
    fun dispose(): Result<Unit>
    fun reset(): Result<Unit>
    suspend fun refresh(): Result<Unit>
    /**
     * The given scope bounds whatever the reservation session collects or launches.
     */
    suspend fun startReservation(coroutineScope: CoroutineScope): Result<Unit>
    suspend fun getFloors(): Result<List<MapItem>>
    suspend fun getSelectedPlace(): Result<MapItem>
    suspend fun highlightSelected(placeSysId: String): Result<Unit>
    suspend fun loadFloor(floorId: String): Result<Unit>
    fun reservationFlow(): Flow<MapClickEvent>
    fun placesFlow(): Flow<CameraState2>
    suspend fun focusSelected(placeSysId: String): Result<Unit>
    suspend fun focusUnselected(placeSysId: String): Result<Unit>
    suspend fun validateReservation(reservationData: ReservationData): Result<ReservationValidation>
    /**
     * validateReservation takes the same ReservationData, so callers can check it before
     * submitting.
     */
    suspend fun showReservableItems(reservationData: ReservationData, reservableItems: List<ReservableItem>): Result<Unit>
    suspend fun removeHighlight(placeSysId: String): Result<Unit>
    suspend fun deselectItem(placeSysId: String): Result<Unit>
    /**
     * Unlike deselectItem, this is not a suspend function and takes a reservation sys ID
     * rather than a place ID.
     */
    fun deleteReservation(sysId: String): Result<Unit>
    /**
     * The screen dimensions let the implementation place the highlight for the current viewport.
     */
    suspend fun highlightCoordinate(coordinateId: String, isPlaceSelected: Boolean, screenDimensions: ScreenDimensions): Result<Unit>
    /**
     * Hands the template's map settings to the map; the reservation use case does not check the
     * result.
     */
    suspend fun applyMapConfiguration(mapConfiguration: MapConfiguration): Result<Unit>
    /** The attributions of the map being shown. */
    suspend fun attributions(): Result<List<Attribution>>
    /** The legend entries of the map being shown. */
    suspend fun legend(): Result<List<MapLegend>>
}
