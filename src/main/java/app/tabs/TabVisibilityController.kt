/*
 * Looks up an activity's DynamicMenuViewModel and passes a tab visibility flag to it.
 */
package app.tabs

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.zennetec.mobilesky.ui.dynamic_menu.core.DynamicMenuViewModel
import javax.inject.Inject

/**
 * Sets the tab visibility status on the [DynamicMenuViewModel] of an activity.
 *
 */
class TabVisibilityController @Inject constructor() {

    /**
     * The provider is scoped to the activity, so repeated calls in one activity reach the same
     * view model.
     */
    private fun FragmentActivity.getTabsViewModel() =
        ViewModelProvider(this).get(DynamicMenuViewModel::class.java)

    fun setTabsVisible(activity: FragmentActivity, isVisible: Boolean) {
        activity.getTabsViewModel().onCustomMapParentFragmentChanged(isVisible)
    }
}
