package tabs.visibility

import androidx.lifecycle.LiveData

/**
 * The bar is shown only when no blocking condition is active, so each source needs a matching
 * clear event to restore it.
 */
interface TabVisibilityTracker {

    /**
     * Propagates the event that can be used to compute whether or not the custom bottom
     * navigation bar should be visible.
     */
    fun dispatchEvent(tabVisibilityEvent: TabVisibilityEvent)

    /**
     * Obtains a [LiveData] object that can be observed to drive the visibility of the custom bottom
     * navigation bar.
     */
    fun getVisibility() : LiveData<TabVisibility>
}
