package app.indoormap.fentelin

import fentelin.LocationFocus

/**
 * The fentelin (directions) map's properties as its controller and use cases read and change
 * them; FentelinPropertiesStore holds them.
 */
interface FentelinPropertiesState {
    /** Where the map is focused; fails while no directions state exists yet. */
    fun getLocationFocus(): Result<LocationFocus>

    /** Sets where the map is focused; fails while no directions state exists yet. */
    fun setLocationFocus(fentelinLocationFocus: LocationFocus): Result<Unit>
}
