/*
 * Builds the navigation UI model by turning each route step into a direction UI model and copying
 * the other fields across unchanged.
 */
package app.navigation

import app.direction.DirectionUiModelFactory
import app.navigationdata.NavigationData

class NavigationDataUiMapperImpl(
    private val directionUiModelFactory: DirectionUiModelFactory,
) : NavigationDataUiMapper {

    override fun map(navigationData: NavigationData): NavigationDataUiModel {
        // Step order is kept, and an empty step list yields an empty direction list.
        val directionUiModels = navigationData.steps.map(directionUiModelFactory::toUiModel)
        return NavigationDataUiModel(
            directionUiModels,
            navigationData.estimatedTimeOfArrival,
            navigationData.totalRemainingDistance,
            navigationData.currentStepRemainingDistance,
            navigationData.floor,
            navigationData.building
        )
    }
}
