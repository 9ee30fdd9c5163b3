/*
 * Forwards bottom navigation events to a TabVisibilityEventDispatcher. Each helper event is turned
 * into the same-named TabVisibilityEvent, and calls from activities that are not a TabsActivity
 * are ignored. Only the five fragment events can pass through here, so keyboard and custom map
 * events are never produced by this class.
 */
package tabs.visibility

import androidx.fragment.app.FragmentActivity

import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity

class BottomNavVisibilityHelperImpl(
    private val tabVisibilityEventDispatcher: TabVisibilityEventDispatcher
) : BottomNavVisibilityHelper {

    override fun onBottomNavVisibilityEvent(
        activity: FragmentActivity,
        bottomNavVisibilityHelperEvent: BottomNavVisibilityHelperEvent
    ) {
        // Any other activity is dropped silently, so the dispatcher only ever receives
        // TabsActivity instances from this helper.
        if (activity !is TabsActivity) {
            return
        }

        // Because this when is used as an expression, it must cover every enum constant, so adding
        // a helper event fails to compile until it is mapped here.
        val tabVisibilityEvent = when (bottomNavVisibilityHelperEvent) {
            BottomNavVisibilityHelperEvent.WrapperFragmentAttached -> TabVisibilityEvent.WrapperFragmentAttached
            BottomNavVisibilityHelperEvent.WrapperFragmentDetached -> TabVisibilityEvent.WrapperFragmentDetached
            BottomNavVisibilityHelperEvent.FentelinFragmentVisible -> TabVisibilityEvent.FentelinFragmentVisible
            BottomNavVisibilityHelperEvent.FentelinFragmentHidden -> TabVisibilityEvent.FentelinFragmentHidden
            BottomNavVisibilityHelperEvent.FentelinFragmentDetached -> TabVisibilityEvent.FentelinFragmentDetached
        }

        tabVisibilityEventDispatcher.dispatchTabVisibilityEvent(activity, tabVisibilityEvent)
    }
}
