/*
 * Maps a bottom sheet UI state to a WelmeNoContentDescription. The description is built from the
 * route preference template, the total destination count, the current index and the origin.
 * Loading and Hidden states yield a failed Result carrying an IllegalStateException, so callers
 * must check for success before using the description.
 */
package app.sheet.contentdescription

import bottomsheet.BottomSheetUiState
import app.res.ResourceIds

class BottomSheetContentDescriptionMapper : BottomSheetBinder {

    override fun bind(bottomSheetUiState: BottomSheetUiState): Result<WelmeNoContentDescription> {
        // Because this when is used as an expression, it must cover every state. Preview and
        // Directions give the same description and differ only in the type of the source state.
        return when (bottomSheetUiState) {
            is BottomSheetUiState.Loading,
            is BottomSheetUiState.Hidden -> Result.failure(
                IllegalStateException("Should not be creating route preference content description in destination overview"),
            )

            is BottomSheetUiState.Preview -> Result.success(
                WelmeNoContentDescription(
                    ResourceIds.route_preference_content_description,
                    bottomSheetUiState.destinationTotalCount(),
                    bottomSheetUiState.currentIndex(),
                    bottomSheetUiState.origin(),
                ),
            )

            is BottomSheetUiState.Directions -> {
                Result.success(
                    WelmeNoContentDescription(
                        ResourceIds.route_preference_content_description,
                        bottomSheetUiState.destinationTotalCount(),
                        bottomSheetUiState.currentIndex(),
                        bottomSheetUiState.origin(),
                    ),
                )
            }
        }
    }
}
