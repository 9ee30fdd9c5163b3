package indoormap.pointofinterest

import carousel.CarouselItem
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi.ReservationState

/**
 * Both methods return a Result, which implementations produce by wrapping a PointOfInterestUiModel
 * with toOutcome.
 */
interface PointOfInterestUiMapper {
    fun toUiModel(allPointOfInterestItems: List<CarouselItem>): Result<PointOfInterestUiModel>
    fun toUiModelForState(
        state: ReservationState,
        allPointOfInterestItems: List<CarouselItem>
    ): Result<PointOfInterestUiModel>
}
