/*
 * Picks the next location focus from the previous focus, the two coordinates and the focus option.
 * It returns failure instead of throwing.
 */
package fentelin

import mapmodel.Coordinate

class DefaultFocusStrategy : FocusStrategy {
    /**
     * Alternates between user location and destination. None starts at user location, so this
     * never returns None.
     */
    private fun toggleLocationFocus(previousFentelinLocationFocus: LocationFocus): LocationFocus {
        return when (previousFentelinLocationFocus) {
            LocationFocus.None -> LocationFocus.UserLocationOnly
            LocationFocus.UserLocationOnly -> LocationFocus.DestinationOnly
            LocationFocus.DestinationOnly -> LocationFocus.UserLocationOnly
        }
    }

    private fun focusForOverview(
        previousFentelinLocationFocus: LocationFocus,
        destinationCoordinate: Coordinate?,
        currentLocationCoordinate: Coordinate?,
    ): LocationFocus {
        // Any indoor coordinate forces the user's location. Two outdoor coordinates alternate.
        // Anything else, such as a null coordinate, throws.
        return when {
            destinationCoordinate is Coordinate.Indoor
            || currentLocationCoordinate is Coordinate.Indoor
            -> LocationFocus.UserLocationOnly

            destinationCoordinate is Coordinate.Outdoor
            && currentLocationCoordinate is Coordinate.Outdoor
            -> toggleLocationFocus(previousFentelinLocationFocus)

            else -> {
                error("the coordinates should be either indoor or outdoor. did a case get removed from above?")
            }
        }
    }

    override fun resolveFocus(
        previousFentelinLocationFocus: LocationFocus,
        destinationCoordinate: Coordinate?,
        currentLocationCoordinate: Coordinate?,
        focusOption: FocusOption,
    ): Result<LocationFocus> {
        // runCatching turns the error thrown for null coordinates into a failure. On success, the
        // inner return leaves with Result.success. For example, None with two outdoor coordinates
        // gives UserLocationOnly, and the next call gives DestinationOnly.
        return runCatching {
            return when (focusOption) {
                FocusOption.DestinationOverview,
                FocusOption.RouteOverview,
                ->
                    focusForOverview(
                        previousFentelinLocationFocus,
                        destinationCoordinate,
                        currentLocationCoordinate,
                    )
                FocusOption.Navigation -> toggleLocationFocus(previousFentelinLocationFocus)
            }.let { Result.success(it) }
        }
    }
}
