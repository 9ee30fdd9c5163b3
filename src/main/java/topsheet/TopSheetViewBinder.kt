/*
 * Contract for binding a card layout once and then rendering visible or hidden navigation states
 * into it.
 */
package topsheet

import app.databinding.ItemCardBinding5 as ItemCardBinding
import navigation.NavigationState

interface TopSheetViewBinder {
    fun bind(binding: ItemCardBinding)
    suspend fun bindVisibleState(state: NavigationState.Visible): Result<Unit>
    suspend fun bindHiddenState(state: NavigationState.Hidden): Result<Unit>
}
