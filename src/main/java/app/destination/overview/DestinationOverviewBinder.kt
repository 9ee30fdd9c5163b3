/*
 * Declares how a destination overview renders its top and bottom sheets from a BottomSheetUiState,
 * attaches seven click callbacks to an InputItemBinding, and resolves an integer count for each
 * state variant.
 */
package app.destination.overview

import app.databinding.InputItemBinding
import bottomsheet.BottomSheetUiState

interface DestinationOverviewBinder {

    fun renderTopSheet(uiState: BottomSheetUiState)

    fun renderBottomSheet(uiState: BottomSheetUiState)

    fun bindActions(
        binding: InputItemBinding,
        onEditLocation: () -> Unit,
        onGetDirections: () -> Unit,
        onViewSteps: () -> Unit,
        onViewMap: () -> Unit,
        onDirections: () -> Unit,
        onCustomAction: () -> Unit,
        onCustomMoreAction: () -> Unit,
    )

    /**
     * Each resolver accepts one specific state subtype, and its Result lets failure reach the
     * caller.
     */
    suspend fun resolveDirectionsCount(
        uiState: BottomSheetUiState.Directions,
    ): Result<Int>

    suspend fun resolvePreviewCount(
        uiState: BottomSheetUiState.Preview,
    ): Result<Int>

    suspend fun resolveHiddenCount(
        uiState: BottomSheetUiState.Hidden,
    ): Result<Int>
}
