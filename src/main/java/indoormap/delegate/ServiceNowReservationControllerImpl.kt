package indoormap.delegate

import reservation.usecase.AppContext
import indoormap.events.MapClickEvent
import com.zennetec.mobilesky.indoorMap.domain.model.building.Building
import kotlinx.coroutines.CoroutineScope
import indoormap.api.IndoorMapController
import indoormap.api.PlaceReservationController
import indoormap.controller.MapAvailabilityProvider
import indoormap.controller.MapInitializationError
import indoormap.image.IndoorMapAsset
import indoormap.image.IndoorMapAssetLoader
import indoormap.style.DayStyle
import indoormap.style.NightStyle
import indoormap.style.StandardStyle
import indoormap.style.StyleMapper
import injectors.reservation.ScreenDimensions
import indoormap.state.MapUiState
import kotlinx.coroutines.flow.Flow
import reservation.items.ReservableItem
import reservation.items.ReservationSelection
import reservation.parsing.ReservationDataParser
import reservation.data.ReservationData
import indoormap.camera.CameraState

class ServiceNowReservationControllerImpl(
    private val baseIndoorMapController: IndoorMapController,
    private val getReservableItems: AppContext,
    private val indoorMapStyleFactory: StyleMapper,
    private val indoorMapAssetProvider: IndoorMapAssetLoader,
    private val reservationDataParser: ReservationDataParser,
    private val indoorMapAvailableStyleFactory: MapAvailabilityProvider,
) : PlaceReservationController {

    override suspend fun zoomOut(): Result<Unit> =
        baseIndoorMapController.initialize()

    override fun dispose(): Result<Unit> =
        baseIndoorMapController.dispose()

    override fun reset(): Result<Unit> =
        baseIndoorMapController.refreshMap()

    override suspend fun zoomIn(): Result<Unit> =
        baseIndoorMapController.pause()

    /**
     * Starting the base controller must succeed before any image is loaded; a failure in either
     * step is replaced by MapInitializationError.ControllerInitFailure, so callers see one error
     * type.
     */
    override suspend fun init(coroutineScope: CoroutineScope): Result<Unit> {
        // Any failure while starting or loading the images is reported as a controller init failure
        return baseIndoorMapController.start(coroutineScope).mapCatching {
            initImageAssets().getOrThrow()
        }.recoverCatching {
            throw MapInitializationError.ControllerInitFailure(this)
        }
    }

    override suspend fun getCurrentFloor(): Result<Building?> =
        baseIndoorMapController.getSelectedBuilding()

    override suspend fun setFloor(floorId: String): Result<Unit> =
        baseIndoorMapController.selectBuilding(floorId)

    override suspend fun getFloors(): Result<List<Building>> =
        baseIndoorMapController.loadBuildings()

    override suspend fun highlightItems(
        reservationData: ReservationData,
        reservableItems: List<ReservableItem>
    ): Result<Unit> {

        // A parse failure is returned as is, and no place styles are touched.
        val parsedData = reservationData.parseWith(reservationDataParser).getOrElse {
            return Result.failure(it)
        }

        return runCatching {
            // With associate, when two items share a placeId the later item's style wins.
            reservableItems.associate { reservableItem ->

                val id = reservableItem.placeId()
                // Items whose reservation key is present in the parsed data get StandardStyle; all
                // others get the style chosen from the availability preferences.
                if (parsedData.containsKey(reservableItem.reservationKey())) {
                    // A single style mapping failure aborts the whole batch before
                    // applyPlaceStyles runs, so the map never receives a partial set.
                    id to indoorMapStyleFactory.mapStyle(StandardStyle).getOrThrow()
                } else {
                    val style = indoorMapAvailableStyleFactory.getPreferences()
                    id to indoorMapStyleFactory.mapStyle(style).getOrThrow()
                }
            }.let {
                baseIndoorMapController.applyPlaceStyles(it).getOrThrow()
            }
        }.mapCatching {
            // Runs only after all place styles were applied successfully.
            baseIndoorMapController.setPlaceStyle("", MapUiState(null, null, null, null, null, null, null, null, null, null))
        }
    }

    override suspend fun clearPlaceStyle(placeSysId: String): Result<Unit> =
        baseIndoorMapController.selectFloor(placeSysId)

    override fun deleteReservation(sysId: String): Result<Unit> =
        baseIndoorMapController.showBuildings(listOf(sysId))

    override suspend fun setFloorFromReservationDataAndHighlightItems(reservationData: ReservationData): Result<ReservationSelection> {

        // The floor is selected only after highlighting succeeds; the selection is returned so the
        // caller can reuse its items and floor id.
        return getReservableItems(reservationData).mapCatching { reservationSelection ->
            highlightItems(reservationData, reservationSelection.items()).mapCatching {
                baseIndoorMapController.selectBuilding(reservationSelection.floorId())
                reservationSelection
            }.getOrThrow()
        }
    }

    //function to init Map Images
    private suspend fun initImageAssets(): Result<Unit> {
        // The three assets are loaded and registered in this fixed order; the first failure
        // returns early and later assets are not loaded.
        indoorMapAssetProvider.loadAsset(IndoorMapAsset.AvailableSpaceResourceAsset).getOrElse {
            return Result.failure(it)
        }.let {
            runCatching {
                baseIndoorMapController.addBitmapImages(arrayOf(it))
            }.onFailure {
                return Result.failure(it)
            }
        }

        // A load failure is rethrown by getOrThrow inside runCatching, so it takes the same
        // early-return path as a registration failure.
        indoorMapAssetProvider.loadAsset(IndoorMapAsset.AvailableAndSelectedSpaceCheckmarkResourceAsset).let {
            runCatching {
                baseIndoorMapController.addBitmapImages(arrayOf(it.getOrThrow())).getOrThrow()
            }.onFailure {
                return Result.failure(it)
            }
        }

        indoorMapAssetProvider.loadAsset(IndoorMapAsset.AvailablePatternResourceAsset).let {
            runCatching {
                baseIndoorMapController.addBitmapImages(arrayOf(it.getOrThrow())).getOrThrow()
            }.onFailure {
                return Result.failure(it)
            }
        }

        // Reached only when all three assets were registered.
        return runCatching {}
    }

    override suspend fun focusOnPlace(
        coordinateId: String,
        isPlaceSelected: Boolean,
        screenDimensions: ScreenDimensions
    ): Result<Unit> = baseIndoorMapController.updateCameraPadding(coordinateId, screenDimensions.toPaddings())
        .mapCatching {
            // Camera padding is updated first; the place style changes only if that succeeds.
            // Selected places get NightStyle, others DayStyle.
            if (isPlaceSelected) {
                setPlaceStyleAsFocusedAndSelected(coordinateId)
            } else {
                setPlaceStyleAsFocused(coordinateId)
            }
        }

    override suspend fun setPlaceStyleAsSelected(placeSysId: String): Result<Unit> {
        return indoorMapStyleFactory.mapStyle(StandardStyle).mapCatching {
            baseIndoorMapController.setPlaceStyle(placeSysId, it)
        }
    }

    override suspend fun setPlaceStyleAsFocusedAndSelected(placeSysId: String): Result<Unit> {
        return indoorMapStyleFactory.mapStyle(NightStyle).mapCatching {
            baseIndoorMapController.setPlaceStyle(placeSysId, it)
        }
    }

    override suspend fun setPlaceStyleAsAvailable(placeSysId: String): Result<Unit> {
        // The available style depends on the current preferences, which are read again on each
        // call rather than cached.
        return indoorMapAvailableStyleFactory.getPreferences().let { preferences ->
            indoorMapStyleFactory.mapStyle(preferences)
        }.mapCatching {
            baseIndoorMapController.setPlaceStyle(placeSysId, it)
        }
    }

    override suspend fun setPlaceStyleAsFocused(placeSysId: String): Result<Unit> {
        return indoorMapStyleFactory.mapStyle(DayStyle).mapCatching {
            baseIndoorMapController.setPlaceStyle(placeSysId, it)
        }
    }

    override fun reservationFlow(): Flow<MapClickEvent?> =
        baseIndoorMapController.campusFlow()

    override fun placesFlow(): Flow<CameraState?> =
        baseIndoorMapController.routeFlow()

}
