/*
 * Maps a navigation state to a top sheet description, or to a failure.
 */
package app.sheet.contentdescription

import navigation.NavigationState

interface TopSheetContentDescriptionMapper {

    fun map(topSheetUiState: NavigationState): Result<TopSheetContentDescription>
}
