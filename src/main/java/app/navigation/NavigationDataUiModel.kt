/*
 * Immutable navigation UI state: ordered directions, preformatted arrival and distance strings,
 * and an optional floor and building.
 */
package app.navigation

import app.direction.DirectionUiModel
import com.zennetec.mobilesky.indoorMap.domain.model.venue.Building
import com.zennetec.mobilesky.indoorMap.domain.model.venue.Floor

data class NavigationDataUiModel(
    val directionUiModels: List<DirectionUiModel>,
    val estimatedTimeOfArrival: String,
    val totalRemainingDistance: String,
    val currentStepRemainingDistance: String,
    val floor: Floor?,
    val building: Building?
)
