/*
 * Forwards the card binding to the binder and sends each navigation state to the matching bind
 * method, so bind must be called before setUiState.
 */
package topsheet

import app.databinding.ItemCardBinding5 as ItemCardBinding
import navigation.NavigationState

class TopSheetViewManagerImpl(
    private val topSheetViewBinder: TopSheetViewBinder
) : TopSheetViewManager {

    override fun bind(binding: ItemCardBinding) {
        topSheetViewBinder.bind(binding)
    }

    override suspend fun setUiState(state: NavigationState) {
        when (state) {
            is NavigationState.Hidden -> topSheetViewBinder.bindHiddenState(state)
            is NavigationState.Visible -> topSheetViewBinder.bindVisibleState(state)
        }
    }
}
