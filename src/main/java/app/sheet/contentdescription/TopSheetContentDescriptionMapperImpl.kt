/*
 * Builds the top sheet content description from a visible navigation state. It pairs the top sheet
 * template with the remaining distance of the current step and the instruction of the first
 * direction. A hidden state, or a visible one with no directions, yields a failed Result with an
 * IllegalStateException.
 */
package app.sheet.contentdescription

import navigation.NavigationState
import app.res.ResourceIds

class TopSheetContentDescriptionMapperImpl : TopSheetContentDescriptionMapper {

    override fun map(topSheetUiState: NavigationState): Result<TopSheetContentDescription> {
        return when (topSheetUiState) {
            is NavigationState.Hidden -> Result.failure(
                IllegalStateException(
                    "Cannot create top sheet content description in hidden state",
                ),
            )

            is NavigationState.Visible -> {
                // getOrNull returns null on an empty direction list instead of throwing, and index
                // 0 is treated as the current step.
                val currentStep = topSheetUiState.navigationDataUiModel.directionUiModels.getOrNull(0)

                if (currentStep != null) {
                    Result.success(
                        TopSheetContentDescription(
                            ResourceIds.top_sheet_content_description,
                            topSheetUiState.navigationDataUiModel.currentStepRemainingDistance,
                            currentStep.instruction,
                        ),
                    )
                } else {
                    Result.failure(
                        IllegalStateException("Cannot create top sheet content description in hidden state"),
                    )
                }
            }
        }
    }
}
