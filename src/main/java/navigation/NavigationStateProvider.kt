/*
 * Supplies the NavigationState values for hidden, closed and visible navigation.
 */
package navigation

import app.navigation.NavigationDataUiModel

interface NavigationStateProvider {
    fun getHiddenState(): NavigationState
    fun getClosedState(): NavigationState
    fun toVisible(navigationDataUiModel: NavigationDataUiModel): NavigationState
}
