/*
 * Keeps a TabVisibilityState of four flags and updates it on each dispatched event. It publishes
 * the derived TabVisibility through a StateFlow that is exposed as LiveData. Each event sets one
 * flag outright rather than counting, so the latest event for a flag decides its value. Callers
 * dispatch events and observe getVisibility, which always returns the same LiveData instance.
 */
package tabs.visibility

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow

class TabVisibilityTrackerImpl : TabVisibilityTracker {

    private var visibilityState: TabVisibilityState =
        createInitialState()
    /**
     * Starts at Visible, matching the all-false initial state; StateFlow ignores assignments equal
     * to its current value, so observers see only actual changes.
     */
    private val visibilityFlow = MutableStateFlow(TabVisibility.Visible)
    /**
     * Built once and returned on every getVisibility call, so all observers share one LiveData
     * that collects the flow while it has active observers.
     */
    private val visibilityLiveData = visibilityFlow.asLiveData()

    private fun createInitialState() = TabVisibilityState(
        keyBoardOpen = false,
        wrapperFragmentVisible = false,
        fentelinFragmentVisible = false,
        customMapVisible = false
    )

    /**
     * Any single true flag hides the bar: for example, an open keyboard with every fragment flag
     * false still gives Gone.
     */
    private fun toVisibility(visibilityState: TabVisibilityState) =
        if (
            !visibilityState.keyBoardOpen &&
            !visibilityState.fentelinFragmentVisible &&
            !visibilityState.wrapperFragmentVisible &&
            !visibilityState.customMapVisible
        ) {
            TabVisibility.Visible
        } else {
            TabVisibility.Gone
        }

    /**
     * Example: WrapperFragmentAttached twice, then WrapperFragmentDetached once, leaves
     * wrapperFragmentVisible false, and with the other flags false the result is Visible.
     */
    override fun dispatchEvent(tabVisibilityEvent: TabVisibilityEvent) {
        val newState = when (tabVisibilityEvent) {
            TabVisibilityEvent.WrapperFragmentAttached -> visibilityState.copy(
                wrapperFragmentVisible = true
            )
            TabVisibilityEvent.WrapperFragmentDetached -> visibilityState.copy(
                wrapperFragmentVisible = false
            )
            TabVisibilityEvent.FentelinFragmentVisible -> visibilityState.copy(
                fentelinFragmentVisible = true
            )
            TabVisibilityEvent.FentelinFragmentHidden -> visibilityState.copy(
                fentelinFragmentVisible = false
            )
            // Detached clears the same flag as Hidden.
            TabVisibilityEvent.FentelinFragmentDetached -> visibilityState.copy(
                fentelinFragmentVisible = false
            )
            TabVisibilityEvent.KeyboardOpen -> visibilityState.copy(keyBoardOpen = true)
            TabVisibilityEvent.KeyboardClosed -> visibilityState.copy(keyBoardOpen = false)
            TabVisibilityEvent.CustomMapParentFragmentAttached -> visibilityState.copy(customMapVisible = true)
            TabVisibilityEvent.CustomMapParentFragmentDetached -> visibilityState.copy(customMapVisible = false)
        }

        // The state is stored before emitting, so the next event copies from the updated snapshot.
        visibilityState = newState

        visibilityFlow.value = toVisibility(newState)
    }

    override fun getVisibility(): LiveData<TabVisibility> {
        return visibilityLiveData
    }
}
