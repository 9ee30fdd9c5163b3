package app.destination.overview

import app.databinding.InputItemBinding
import bottomsheet.BottomSheetUiState

/**
 * Renders destination overview sheets and wires their action callbacks to the input item binding.
 */
interface DestinationOverviewBinder {

    fun renderTopSheet(uiState: BottomSheetUiState)

    fun renderBottomSheet(uiState: BottomSheetUiState)

    fun bindActions(
        newBinding: InputItemBinding,
        onEditLocationClick: () -> Unit,
        onGetDirectionsClick: () -> Unit,
        onViewStepsClick: () -> Unit,
        onViewMapClick: () -> Unit,
        onDirectionsClick: () -> Unit,
        onCustomActionButtonClicked: () -> Unit,
        onCustomMoreActionButtonClicked: () -> Unit,
    )

    /**
     * The count resolvers suspend and return a Result, so implementations may report failure
     * without throwing.
     */
    suspend fun resolveDirectionsCount(
        state: BottomSheetUiState.Directions,
    ): Result<Int>

    suspend fun resolvePreviewCount(
        state: BottomSheetUiState.Preview,
    ): Result<Int>

    suspend fun resolveHiddenCount(
        state: BottomSheetUiState.Hidden,
    ): Result<Int>
}
