/*
 * Reads the stored location focus, has the focus strategy choose the next focus from it, the
 * destination, the user location and the focus option, moves the map to match, and then stores the
 * new focus. Failures from reading or resolving are rethrown by getOrThrow rather than returned,
 * so a normal return is always Result.success.
 */
package app.fentelin

import app.indoormap.fentelin.FentelinPropertiesState as DeviceInfo
import indoormap.api.IndoorMapController
import ri.DispatcherSource
import mapmodel.Coordinate
import fentelin.FocusOption
import fentelin.FocusStrategy
import fentelin.LocationFocus

class FentelinLocationFocusUseCase(
    private val indoorMapFocusLogic: FocusStrategy,
    private val indoorMapDefaultConfigurationProvider: DispatcherSource,
) {

    suspend operator fun invoke(
        baseIndoorMapController: IndoorMapController,
        fentelinStateProperties: DeviceInfo,
        userLocation: Coordinate?,
        destinationCoordinate: Coordinate?,
        focusOption: FocusOption
    ) : Result<Unit> {
        val previousMapState = fentelinStateProperties.getLocationFocus().getOrThrow()
        val newFocus = indoorMapFocusLogic.resolveFocus(previousMapState, destinationCoordinate, userLocation, focusOption).getOrThrow()
        when(newFocus) {
            LocationFocus.None -> throw IllegalArgumentException("Cannot focus on a None location. Did focus logic go awry?")
            LocationFocus.UserLocationOnly -> {
                baseIndoorMapController.setFollowUserMode(
                    indoorMapDefaultConfigurationProvider.defaultFollowUserMode())
            }
            LocationFocus.DestinationOnly -> {
                // Relies on the strategy choosing DestinationOnly only when a destination was
                // passed; a null destination here throws NullPointerException.
                baseIndoorMapController.moveCamera(destinationCoordinate!!)
            }
        }
        fentelinStateProperties.setLocationFocus(newFocus)
        return Result.success(Unit)
    }
}
