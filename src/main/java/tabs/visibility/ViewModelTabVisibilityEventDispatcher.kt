/*
 * Delivers each tab visibility event to the DynamicMenuViewModel scoped to the given activity by
 * passing it to logEvent.
 */
package tabs.visibility

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.zennetec.mobilesky.ui.dynamic_menu.core.DynamicMenuViewModel

class ViewModelTabVisibilityEventDispatcher(
    private val viewmodelFactory: ViewModelProvider.Factory
) : TabVisibilityEventDispatcher {

    private fun getViewModel(activity: FragmentActivity): DynamicMenuViewModel {
        // ViewModelProvider returns the instance already held by the activity's store and creates
        // one through the factory only on the first request, so repeated dispatches reach the same
        // view model.
        return ViewModelProvider(activity, viewmodelFactory).get(DynamicMenuViewModel::class.java)
    }

    override fun dispatchTabVisibilityEvent(activity: FragmentActivity, tabVisibilityEvent: TabVisibilityEvent) {
        getViewModel(activity).logEvent(tabVisibilityEvent)
    }
}
