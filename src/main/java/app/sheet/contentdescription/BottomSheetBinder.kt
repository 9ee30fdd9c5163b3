package app.sheet.contentdescription

import bottomsheet.BottomSheetUiState

/**
 * Binder responsible for bottom sheet UI updates.
 */
interface BottomSheetBinder {
    /**
     * Applies one bottom sheet UI state and reports the outcome as a Result.
     */
    fun bind(bottomSheetUiState: BottomSheetUiState): Result<WelmeNoContentDescription>
}
