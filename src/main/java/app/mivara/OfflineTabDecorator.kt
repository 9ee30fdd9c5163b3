/*
 * Dims tab views whose screen can't be used offline and turns their taps into a transient warning.
 * bindTab checks offline state first, then reads the offline-support flag from the tab model, or
 * from the alp of an AlpTabModel. It passes the flag to applyOfflineState, which sets alpha to 0.5
 * and a click listener for unsupported screens, or full alpha otherwise.
 */
package app.mivara

import android.view.View
import app.res.OfflineModeManager
import com.zennetec.mobilesky.ui.offline.OfflineSnackbarController
import com.zennetec.sdk.rest.models.dynamic_menu.AlpTabModel
import com.zennetec.sdk.rest.models.dynamic_menu.ScreenTabModel
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel
import javax.inject.Inject

class OfflineTabDecorator @Inject constructor(
    private val offlineModeTracker: OfflineModeManager,
    private val offlineSnackbarBuilder: OfflineSnackbarController
) {

    fun bindTab(tabModel: TabModel,
                tabLayout: View
    ) {

        // Only acts while offline; when online the view's alpha and listener are left as they are.
        if (offlineModeTracker.isOffline()) {
            if (tabModel is ScreenTabModel) {
                applyOfflineState(tabModel.isOfflineSupported, tabLayout)
            } else if (tabModel is AlpTabModel) {
                val screen = (tabModel as AlpTabModel).alp
                val offlineSupported: Boolean = screen.isOfflineSupported
                applyOfflineState(offlineSupported, tabLayout)
            } else {
                // Tab kinds other than these two count as offline-supported and stay fully opaque.
                applyOfflineState(true, tabLayout)
            }
        }
    }

    private fun applyOfflineState(screenIsOfflineSupported: Boolean,
                                  tabLayout: View
    ) {
        if (!screenIsOfflineSupported) {
            tabLayout.alpha = 0.5f
            tabLayout.setOnClickListener { onDisabledTabClick(it) }
        } else {
            tabLayout.alpha = 1.0f
        }
    }

    private fun onDisabledTabClick(v: View) {
        offlineSnackbarBuilder.showTransientWarning()
    }

    companion object
}
