/*
 * Turns the supported direction modes into UI models, each flagged by whether it equals the
 * selected mode, and pairs them with the route preferences toolbar model. A failure in either
 * input, or during mapping, becomes FailedToCreateUiModels.
 */
package app.indoormap.ui

import app.injection.debug.UiModelCreationError
import app.welmeno.WelmeNoToolbarModel
import fentelin.WelmeNo as DirectionMode
import moreactions.MoreActionsStrings
import results.successResult
import welmeno.WelmeNoUiModel

class DirectionModeMapper(
    private val stringProvider: MoreActionsStrings
) {
    fun mapDirectionModes(selectedDirectionMode: Result<DirectionMode>, directionModes: Result<List<DirectionMode>>) : Result<Pair<WelmeNoToolbarModel, List<WelmeNoUiModel>>> {
        // The selected mode is unwrapped per element inside mapCatching, so its failure is caught.
        // With an empty mode list it is never read, and the result succeeds with an empty list.
        return directionModes.mapCatching { allSupportedDirectionModes ->
            allSupportedDirectionModes.map { directionMode ->
                WelmeNoUiModel.fromWelmeNo(
                    welmeNo = directionMode,
                    isSelected = (directionMode == selectedDirectionMode.getOrThrow())
                )
            }
        }.fold(
            onSuccess = { welmeNoList ->
                successResult(stringProvider.getRoutePreferencesAction() to welmeNoList)
            },
            onFailure = { exception ->
                Result.failure(UiModelCreationError.FailedToCreateUiModels(exception))
            }
        )
    }
}
