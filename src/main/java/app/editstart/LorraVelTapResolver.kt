/*
 * Finds the map point under the centre of the map view and emits either a start location or an
 * error effect for it. emitLocation computes the centre point, and resolveLocation asks the
 * controller what lies at that screen point. It then folds the Result into a single effect. On
 * success, the event's coordinate and name, plus the floor and building when the point lies on a
 * floor, are packed into SelectedStartLocation. An offline failure asks for a retry, and any other
 * failure is logged before a discard dialog is requested.
 */
package app.editstart

import android.content.res.Resources
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.mvi.LorraVelEffect
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.LocationName
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.SelectedStartBuilding
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.SelectedStartFloor
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.SelectedStartLocation
import indoormap.api.IndoorMapError
import indoormap.api.IndoorMapFloorController
import indoormap.coordinate.Coordinate
import indoormap.event.MapClickEvent
import app.map.geometry.Size
import geometry2.CartesianScreenCoordinate
import app.core.EventHandler
import app.core.IndoorMapEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns a screen tap into exactly one side effect: PublishStartLocation, ShowRetryOverlay or
 * ShowDiscardDialog.
 */
class LorraVelTapResolver(
    private val resources: Resources,
    private val indoorMapLogger: EventHandler
) {

    /**
     * A null name from the click event becomes UnknownLocationName. Any non-null name is wrapped
     * as MapProvidedLocationName.
     */
    private fun toLocationName(clickEvent: MapClickEvent): LocationName {
        return clickEvent.locationName()?.let(LocationName::MapProvidedLocationName)
            ?: LocationName.UnknownLocationName
    }

    /**
     * fold turns both outcomes into an effect, so callers never see the Result itself. The
     * building depends on a second lookup by floor id. If findFloor fails, only the building is
     * null and the floor stays set. For a non-floor coordinate, both are null, while x and y still
     * come from the event.
     */
    private fun resolveLocation(
        mapController: IndoorMapFloorController,
        cartesianScreenCoordinate: CartesianScreenCoordinate
    ): LorraVelEffect =
        mapController.onCoordinateTapped(cartesianScreenCoordinate)
            .fold(
                onSuccess = { successCoordinate: MapClickEvent ->
                    // Floor and building are only known when the tap landed on a floor.
                    val (floor, building) = when (val coordinate = successCoordinate.coordinate()) {
                        is Coordinate.FloorCoordinate ->
                            SelectedStartFloor.from(coordinate.floor()) to mapController
                                .findFloor(coordinate.floor().id())
                                .getOrNull()
                                ?.let(SelectedStartBuilding::from)

                        else -> null to null
                    }

                    LorraVelEffect.PublishStartLocation(
                        SelectedStartLocation(
                            toLocationName(successCoordinate),
                            successCoordinate.coordinate().x,
                            successCoordinate.coordinate().y,
                            building,
                            floor
                        )
                    )
                },
                onFailure = { e ->
                    when (e) {
                        is IndoorMapError.OfflineError ->
                            LorraVelEffect.ShowRetryOverlay

                        else -> {
                            // Only failures other than OfflineError reach the logger. The offline
                            // case shows the retry overlay and leaves no log entry.
                            indoorMapLogger.onEvent(
                                IndoorMapEvent.ErrorLogEvent(
                                    "attempting to get location from designated screen coordinate but sdk did not return anything."
                                )
                            )
                            LorraVelEffect.ShowDiscardDialog
                        }
                    }
                }
            )


    /**
     * The only public entry point. It resolves the tap synchronously, then suspends only on emit.
     * The location is the one under the pin, which sits in the centre of the map of this size.
     */
    suspend fun emitLocation(
        mapController: IndoorMapFloorController,
        sideEffectEmitter: FlowCollector<LorraVelEffect>,
        mapSize: Size
    ) {
        // The point sampled is halfway along each side of the map. For example, a width of 1080
        // and a height of 1920 are resolved at screen point (540, 960).
        sideEffectEmitter.emit(
            resolveLocation(
                mapController = mapController,
                cartesianScreenCoordinate = CartesianScreenCoordinate(mapSize.width / 2, mapSize.height / 2)
            )
        )
    }
}
