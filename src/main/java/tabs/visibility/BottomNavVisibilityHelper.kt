/*
 * Entry point that receives bottom navigation visibility events together with the activity they
 * concern.
 */
package tabs.visibility

import androidx.fragment.app.FragmentActivity

interface BottomNavVisibilityHelper {

    fun onBottomNavVisibilityEvent(
        activity: FragmentActivity,
        bottomNavVisibilityHelperEvent: BottomNavVisibilityHelperEvent
    )
}
