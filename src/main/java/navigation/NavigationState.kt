package navigation

import app.navigation.NavigationDataUiModel

/**
 * Represents the visibility state of the navigation menu.
 * This provides type-safe state management for navigation visibility,
 * ensuring that the navigation data is only accessible when the menu is visible.
 *
 * @property Hidden The navigation menu is not visible.
 * @property Visible The navigation menu is visible, containing the navigation data model.
 */
sealed class NavigationState {
    /**
     * A singleton, so hidden states always compare equal.
     */
    object Hidden : NavigationState()
    data class Visible(val navigationDataUiModel: NavigationDataUiModel) : NavigationState()
}
