package app.navigationdata

import com.dalrorix.sdk.models.MPIDirections
import com.zennetec.mobilesky.indoorMap.domain.model.venue.Building
import com.zennetec.mobilesky.indoorMap.domain.model.venue.Floor

/**
 * The state of a running indoor navigation: the route's steps in order, the preformatted arrival
 * time and distances, and the floor and building the user is on.
 */
data class NavigationData(
    val steps: List<MPIDirections.MPIInstruction>,
    val estimatedTimeOfArrival: String,
    val totalRemainingDistance: String,
    val currentStepRemainingDistance: String,
    val floor: Floor?,
    val building: Building?
)
