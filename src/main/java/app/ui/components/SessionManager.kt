/*
 * Subscribes to the helper's snackbar events on behalf of a lifecycle owner. For each event it
 * registers the snackbar's action and dismiss intents with the given action manager, then displays
 * the snackbar. Whether it is shown straight into the container or handed back to the helper
 * depends on the offline tracker at the moment each event arrives.
 */
package app.ui.components

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.res.OfflineModeManager
import com.zennetec.mobilesky.utils.SnackbarHelper
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.CustomSnackbar
import javax.inject.Inject

class SessionManager @Inject constructor(
    private val messageManager: SnackbarHelper,
    private val offlineModeTracker: OfflineModeManager
) {

    fun observeSnackbars(
        lifecycleOwner: LifecycleOwner,
        actionManager: ActionManager,
        snackbarContainer: ViewGroup
    ) {
        messageManager.snackbarEvents().observe(lifecycleOwner) { snackbar ->
            showSnackbar(snackbar, actionManager, snackbarContainer)
        }
    }

    private fun showSnackbar(
        snackbar: CustomSnackbar,
        actionManager: ActionManager,
        snackbarContainer: ViewGroup
    ) {
        // The final flag is false for the action intent and true for the dismiss intent. Either
        // intent is skipped when it is null.
        snackbar.actionIntent?.show(snackbar, actionManager, false)
        snackbar.dismissIntent?.show(snackbar, actionManager, true)

        // Offline: show directly in the container instead of going through the message queue
        if (offlineModeTracker.isOffline()) {
            snackbar.show(snackbarContainer)
        } else {
            messageManager.show(snackbar, snackbarContainer)
        }
    }
}
