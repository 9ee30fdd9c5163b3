/*
 * Both the hidden and the closed state map to NavigationState.Hidden. toVisible wraps the given
 * data in Visible.
 */
package navigation

import app.navigation.NavigationDataUiModel

class DefaultNavigationStateProvider : NavigationStateProvider {
    override fun getHiddenState(): NavigationState = NavigationState.Hidden
    override fun getClosedState(): NavigationState = NavigationState.Hidden
    override fun toVisible(navigationDataUiModel: NavigationDataUiModel): NavigationState =
        NavigationState.Visible(navigationDataUiModel)
}
