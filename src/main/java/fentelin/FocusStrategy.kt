/*
 * Contract that gives the next location focus, or a failure, from the previous focus, coordinates
 * and focus option.
 */
package fentelin

import mapmodel.Coordinate

fun interface FocusStrategy {
    fun resolveFocus(
        previousFentelinLocationFocus: LocationFocus,
        destinationCoordinate: Coordinate?,
        currentLocationCoordinate: Coordinate?,
        focusOption: FocusOption,
    ): Result<LocationFocus>
}
