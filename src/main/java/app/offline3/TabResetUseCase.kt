/*
 * Resets the tab bar through a Completable run on the main thread. Any activity other than the
 * tabs host is finished first. Then either the other tabs are refreshed and the current tab is
 * kept, or all tabs are refreshed and the first tab is selected.
 */
package app.offline3

import android.app.Activity
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabBarViewModel
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject

class TabResetUseCase @Inject constructor(
    private val bottomTabsController: TabBarViewModel
) {

    fun resetTabs(activity: Activity, shouldRemainOnCurrentTab: Boolean)
            : Completable {
        return Completable.fromAction {

            if (activity !is TabsActivity) {
                activity.finish()
            }

            if (shouldRemainOnCurrentTab) {
                bottomTabsController.refreshOtherTabs()
            } else {
                bottomTabsController.refreshAllTabs()
                bottomTabsController.selectTab(0)
            }
        }.subscribeOn(AndroidSchedulers.mainThread())
    }
}
