package indoormap.pointofinterest

import android.content.Context
import carousel.CarouselItem
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi.ReservationState
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi.ReservationState.Idle
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi.ReservationState.Loading
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi.ReservationState.Selection
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi.ReservationState.Selection.Empty
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi.ReservationState.Selection.Full
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi.ReservationState.Selection.Wrapped
import outcome.toOutcome
import app.res.ResourceIds

class DefaultPointOfInterestUiMapper(
    private val context: Context
) : PointOfInterestUiMapper {

    /**
     * The header is visible only when at least one item is selected; with none, the text still
     * shows a count of "0".
     */
    override fun toUiModel(allPointOfInterestItems: List<CarouselItem>): Any {
        val selectedItems = allPointOfInterestItems.filter { it.isSelected }
        return toOutcome(
            PointOfInterestUiModel(
                selectedText = getSelectedCountText(selectedItems.size),
                headerVisible = selectedItems.isNotEmpty()
            )
        )
    }

    /**
     * Loading and Idle ignore the given items and build from an empty list, so the count is 0 and
     * the header hidden.
     */
    override fun toUiModelForState(
        state: ReservationState,
        allPointOfInterestItems: List<CarouselItem>
    ) = when (state) {
        is Selection -> buildStateUiModel(state, allPointOfInterestItems)
        is Loading, Idle -> toUiModel(emptyList())
    }

    private fun buildStateUiModel(
        state: Selection,
        allPointOfInterestItems: List<CarouselItem>
    ): Any {
        val selectedItems = allPointOfInterestItems.filter { it.isSelected }
        return toOutcome(
            PointOfInterestUiModel(
                selectedText = getSelectedCountText(selectedItems.size),
                headerVisible = shouldShowHeader(state, selectedItems)
            )
        )
    }

    /**
     * Full always shows the header, even with nothing selected; Empty shows it only when a
     * selection exists.
     */
    private fun shouldShowHeader(state: Selection, selectedItems: List<CarouselItem>): Boolean = when (state) {
        is Empty -> selectedItems.isNotEmpty()
        is Full -> true

        is Wrapped -> shouldShowHeader(state.state, selectedItems)
    }

    /**
     * The count is passed as a string, so the format resource receives text rather than a number.
     */
    private fun getSelectedCountText(selectedItems: Int): String =
        context.getString(ResourceIds.selectedCountText, selectedItems.toString())

}
