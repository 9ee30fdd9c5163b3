// Stand-in for the indoor map engine's route start (scrambled package mapmodel); no registry here
// serves the engine. A plain value: the start the user picked for a route.
package mapmodel

import com.zennetec.mobilesky.indoorMap.domain.model.venue.Building
import com.zennetec.mobilesky.indoorMap.domain.model.venue.Floor

/** Where a route starts: its display name, building and floor (when indoors) and coordinate. */
data class StartLocation(
    val name: String,
    val building: Building?,
    val floor: Floor?,
    val coordinate: Coordinate,
)
