package wayfindingstate

import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.LocationName

/**
 * The start-location row of the fentelin screen: still searching for the user's location, or a
 * start location picked (the map's, the user's own, or an unknown one).
 */
sealed class FentelinState {
    data object Searching : FentelinState()

    data class LocationSelected(val location: LocationName) : FentelinState()
}
