package directionsegment

import fentelin.Route

/**
 * Builds the direction segments' UI model of a computed route (FentelinStateProviderImpl's
 * directionSegmentUiModelFactory); a failure when the route cannot be shown.
 */
interface UserSource {
    fun create(route: Route): Result<DirectionSegmentUiModel>
}
