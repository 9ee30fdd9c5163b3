/*
 * Routes a tab visibility event toward whatever handles it for the given activity.
 */
package tabs.visibility

import androidx.fragment.app.FragmentActivity

interface TabVisibilityEventDispatcher {

    fun dispatchTabVisibilityEvent(activity: FragmentActivity, tabVisibilityEvent: TabVisibilityEvent)
}
