/*
 * Contract for attaching a card binding and pushing navigation states to it.
 */
package topsheet

import app.databinding.ItemCardBinding5 as ItemCardBinding
import navigation.NavigationState

interface TopSheetViewManager {
    fun bind(binding: ItemCardBinding)
    suspend fun setUiState(state: NavigationState)
}
