/*
 * Handles a back press for a web fragment only when the host is a DynamicMenuHost; a null or other
 * host does nothing.
 */
package app.attachment

import androidx.fragment.app.FragmentActivity
import host.DynamicMenuHost
import javax.inject.Inject

class BackNavigationHandler @Inject constructor() {
    fun handleBack(hostActivity: FragmentActivity?, cabrilloFragment: CabrilloWebFragment) {
        if (hostActivity == null) return
        if (hostActivity is DynamicMenuHost) {
            val navigator = hostActivity.getStackManagerProvider().get()
            // Nothing happens when the parent fragment's tag is the navigator's root.
            if (navigator.isRootFragment(cabrilloFragment.parentFragment?.tag)) return
            // With no parent fragment and a single stacked fragment, back goes to the activity
            // dispatcher; otherwise the navigator pops one fragment.
            if (cabrilloFragment.parentFragment == null && !navigator.hasMultipleFragments()) {
                hostActivity.onBackPressedDispatcher.onBackPressed()
            } else {
                navigator.popFragment()
            }
        }
    }
}
