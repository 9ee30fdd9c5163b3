/*
 * Adapts a general indoor map controller to the place reservation contract, and most methods
 * forward to one call on the wrapped controller and return its Result. Setup starts that
 * controller and then loads three bitmap assets into the map, and any failure comes back as an
 * initialization error. Styling goes through StyleMapper, which turns a style choice into a
 * concrete style that is then set on places by sys id. The style choice is standard, night, day,
 * or the one from the availability preferences. Validation chains the reservable item lookup, bulk
 * styling and floor selection, so the first failing step short-circuits the Result chain.
 */
package indoormap.delegate

import app.indoormap.items.AppContext
import mapclick.MapClickEvent
import com.zennetec.mobilesky.indoorMap.domain.model.MapModel.MapItem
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
import indoormap.ui.MapUiState
import kotlinx.coroutines.flow.Flow
import reservable.ReservableItem
import reservable.ReservationValidation
import reservation.parsing.ReservationDataParser
import reservation.ReservationData
import camera.CameraState2
import com.zennetec.mobilesky.indoorMap.domain.model.MapConfiguration
import mapdata.Attribution
import mapdata.MapLegend

class ServiceNowReservationControllerImpl(
    private val baseIndoorMapController: IndoorMapController,
    private val getReservableItems: AppContext,
    private val indoorMapStyleFactory: StyleMapper,
    private val indoorMapAssetProvider: IndoorMapAssetLoader,
    private val reservationDataParser: ReservationDataParser,
    private val indoorMapAvailableStyleFactory: MapAvailabilityProvider,
) : PlaceReservationController {

    override suspend fun startReservation(coroutineScope: CoroutineScope): Result<Unit> =
        baseIndoorMapController.initialize()

    override fun dispose(): Result<Unit> =
        baseIndoorMapController.dispose()

    override fun reset(): Result<Unit> =
        baseIndoorMapController.refreshMap()

    override suspend fun refresh(): Result<Unit> =
        baseIndoorMapController.pause()

    override suspend fun initialize(coroutineScope: CoroutineScope): Result<Unit> {
        // Any failure while starting or loading the images is reported as a controller init failure
        return baseIndoorMapController.start(coroutineScope).mapCatching {
            // getOrThrow turns a failed image load into an exception caught by mapCatching, so it
            // becomes the failure of this chain rather than a nested Result.
            initImageAssets().getOrThrow()
        }.recoverCatching {
            throw MapInitializationError.FailedToInitializeMapController(this)
        }
    }

    override suspend fun getSelectedPlace(): Result<MapItem> =
        baseIndoorMapController.getSelectedBuilding()

    override suspend fun loadFloor(floorId: String): Result<Unit> =
        baseIndoorMapController.selectFloor(floorId)

    override suspend fun getFloors(): Result<List<MapItem>> =
        baseIndoorMapController.loadBuildings()

    override suspend fun showReservableItems(
        reservationData: ReservationData,
        reservableItems: List<ReservableItem>
    ): Result<Unit> {

        // A parse failure is returned at once, before any style is computed or anything is applied
        // to the map.
        val parsedData = reservationData.getInputValuesAsMap(reservationDataParser).getOrElse {
            return Result.failure(it)
        }

        return runCatching {
            // associate builds a map from placeSysId to style, so if two items share an id the
            // later item's style wins; for example, ids [a, a] with styles [standard, preference]
            // leave a mapped to the preference style.
            reservableItems.associate { reservableItem ->

                val id = reservableItem.placeSysId
                // An item whose coordinate is a key in the parsed input values gets StandardStyle,
                // and every other item gets the style from the availability preferences. Because
                // getOrThrow runs inside runCatching, the first style that fails aborts the whole
                // batch and nothing is applied.
                if (parsedData.containsKey(reservableItem.coordinate)) {
                    id to indoorMapStyleFactory.mapStyle(StandardStyle).getOrThrow()
                } else {
                    val style = indoorMapAvailableStyleFactory.getPreferences()
                    id to indoorMapStyleFactory.mapStyle(style).getOrThrow()
                }
            }.let {
                // Styles are applied in a single call, and only after every item's style has been
                // resolved.
                baseIndoorMapController.applyPlaceStyles(it).getOrThrow()
            }
        }.mapCatching {
            baseIndoorMapController.setPlaceStyle("", MapUiState(null, null, null, null, null, null, null, null, null, null))
        }
    }

    override suspend fun deselectItem(placeSysId: String): Result<Unit> =
        baseIndoorMapController.selectFloor(placeSysId)

    override fun deleteReservation(sysId: String): Result<Unit> =
        baseIndoorMapController.showBuildings(listOf(sysId))

    override suspend fun validateReservation(reservationData: ReservationData): Result<ReservationValidation> {

        // Looks up the reservation selection for the data, styles its items through
        // showReservableItems, then selects its floor, and returns the selection itself as the
        // validation result. The inner getOrThrow carries a styling failure out to the outer
        // mapCatching.
        return getReservableItems(reservationData).mapCatching { reservationSelection ->
            showReservableItems(reservationData, reservationSelection.items()).mapCatching {
                baseIndoorMapController.selectFloor(reservationSelection.floorId())
                reservationSelection
            }.getOrThrow()
        }
    }

    //function to init Map Images
    private suspend fun initImageAssets(): Result<Unit> {
        // The three assets are loaded and added in a fixed order, each before the next is loaded.
        // The first failure returns at once, and the assets after it are neither loaded nor added.
        indoorMapAssetProvider.loadBitmapAsset(IndoorMapAsset.ResourceAsset.AvailableSpaceResourceAsset).getOrElse {
            return Result.failure(it)
        }.let {
            runCatching {
                baseIndoorMapController.addBitmapImages(arrayOf(it))
            }.onFailure {
                return Result.failure(it)
            }
        }

        indoorMapAssetProvider.loadBitmapAsset(IndoorMapAsset.ResourceAsset.AvailableAndSelectedSpaceCheckmarkResourceAsset).let {
            runCatching {
                baseIndoorMapController.addBitmapImages(arrayOf(it.getOrThrow())).getOrThrow()
            }.onFailure {
                return Result.failure(it)
            }
        }

        indoorMapAssetProvider.loadBitmapAsset(IndoorMapAsset.ResourceAsset.AvailablePatternResourceAsset).let {
            runCatching {
                baseIndoorMapController.addBitmapImages(arrayOf(it.getOrThrow())).getOrThrow()
            }.onFailure {
                return Result.failure(it)
            }
        }

        // This yields a successful Unit once all three assets have been added.
        return runCatching {}
    }

    /**
     * The camera padding, derived from the screen dimensions, is updated first. The place is
     * styled only if that update succeeds: night style when it is selected and day style when it
     * is not.
     */
    override suspend fun highlightCoordinate(
        coordinateId: String,
        isPlaceSelected: Boolean,
        screenDimensions: ScreenDimensions
    ): Result<Unit> = baseIndoorMapController.updateCameraPadding(coordinateId, screenDimensions.toPaddings())
        .mapCatching {
            if (isPlaceSelected) {
                focusSelected(coordinateId)
            } else {
                focusUnselected(coordinateId)
            }
        }

    override suspend fun highlightSelected(placeSysId: String): Result<Unit> {
        // Each highlight or focus method follows the same pattern: it resolves a style through
        // StyleMapper, and a failure there skips setPlaceStyle.
        return indoorMapStyleFactory.mapStyle(StandardStyle).mapCatching {
            baseIndoorMapController.setPlaceStyle(placeSysId, it)
        }
    }

    override suspend fun focusSelected(placeSysId: String): Result<Unit> {
        return indoorMapStyleFactory.mapStyle(NightStyle).mapCatching {
            baseIndoorMapController.setPlaceStyle(placeSysId, it)
        }
    }

    override suspend fun removeHighlight(placeSysId: String): Result<Unit> {
        // The style comes from the availability preferences, the same fallback showReservableItems
        // uses for items whose coordinate is not in the parsed data.
        return indoorMapAvailableStyleFactory.getPreferences().let { preferences ->
            indoorMapStyleFactory.mapStyle(preferences)
        }.mapCatching {
            baseIndoorMapController.setPlaceStyle(placeSysId, it)
        }
    }

    override suspend fun focusUnselected(placeSysId: String): Result<Unit> {
        return indoorMapStyleFactory.mapStyle(DayStyle).mapCatching {
            baseIndoorMapController.setPlaceStyle(placeSysId, it)
        }
    }

    override fun reservationFlow(): Flow<MapClickEvent> =
        baseIndoorMapController.campusFlow()

    override fun placesFlow(): Flow<CameraState2> =
        baseIndoorMapController.routeFlow()

    /**
     * The map view was made for this template's configuration (MapViewProvider.createMapView), so
     * there is nothing left to hand to the map here.
     */
    override suspend fun applyMapConfiguration(mapConfiguration: MapConfiguration): Result<Unit> =
        Result.success(Unit)

    /**
     * Map settings are loaded again on each call, and attributions and legend each load their own
     * copy.
     */
    override suspend fun attributions(): Result<List<Attribution>> =
        baseIndoorMapController.loadMapSettings().map { it.attributions }

    override suspend fun legend(): Result<List<MapLegend>> =
        baseIndoorMapController.loadMapSettings().map { it.legend }

}
