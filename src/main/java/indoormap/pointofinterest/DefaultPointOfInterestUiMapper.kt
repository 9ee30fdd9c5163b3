/*
 * Builds the point-of-interest header model from carousel items: a localized count of selected
 * items and whether the header shows. toUiModel decides visibility from the selection alone.
 * toUiModelForState first routes on the reservation state, whose types are imported under aliases:
 * Error as Idle, Ready as Selection, and Ready's All, Selected and Cleared subtypes as Empty, Full
 * and Wrapped.
 */
package indoormap.pointofinterest

import android.content.Context
import carousel.CarouselItem
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi.ReservationState
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi.ReservationState.Error as Idle
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi.ReservationState.Loading
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi.ReservationState.Ready as Selection
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi.ReservationState.Ready.All as Empty
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi.ReservationState.Ready.Selected as Full
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi.ReservationState.Ready.Cleared as Wrapped
import outcome.toOutcome
import app.res.ResourceIds

class DefaultPointOfInterestUiMapper(
    private val context: Context
) : PointOfInterestUiMapper {

    override fun toUiModel(allPointOfInterestItems: List<CarouselItem>): Result<PointOfInterestUiModel> {
        val selectedItems = allPointOfInterestItems.filter { it.isSelected }
        return toOutcome(
            PointOfInterestUiModel(
                selectedText = getSelectedCountText(selectedItems.size),
                headerVisible = selectedItems.isNotEmpty()
            )
        )
    }

    /**
     * Loading and Idle ignore the passed items and map an empty list, giving a count of zero and a
     * hidden header; only Selection consults the items.
     */
    override fun toUiModelForState(
        state: ReservationState,
        allPointOfInterestItems: List<CarouselItem>
    ) = when (state) {
        is Selection -> buildStateUiModel(state, allPointOfInterestItems)
        is Loading, is Idle -> toUiModel(emptyList())
    }

    private fun buildStateUiModel(
        state: Selection,
        allPointOfInterestItems: List<CarouselItem>
    ): Result<PointOfInterestUiModel> {
        val selectedItems = allPointOfInterestItems.filter { it.isSelected }
        return toOutcome(
            PointOfInterestUiModel(
                selectedText = getSelectedCountText(selectedItems.size),
                headerVisible = shouldShowHeader(state, selectedItems)
            )
        )
    }

    /**
     * Full keeps the header visible even when nothing is selected. Wrapped keeps it visible when
     * the state it came from was Full and otherwise falls back to the selection. For example,
     * Wrapped after Full with 0 selected shows the header with a count of 0, while Wrapped after
     * Empty with 0 selected hides it.
     */
    private fun shouldShowHeader(state: Selection, selectedItems: List<CarouselItem>): Boolean = when (state) {
        is Empty -> selectedItems.isNotEmpty()
        is Full -> true

        is Wrapped -> state.previousStateClass == Full::class.java || selectedItems.isNotEmpty()
    }

    /**
     * The count is passed as a string format argument, so 3 selected items fill the template with
     * "3".
     */
    private fun getSelectedCountText(selectedItems: Int): String =
        context.getString(ResourceIds.selectedCountText, selectedItems.toString())

}
