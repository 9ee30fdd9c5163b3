package app.offline3

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.offline.capabilities.ServerCapabilities
import app.offline4.ErrorLogConsumer
import app.res.IdResources
import app.res.OfflineModeManager
import com.zennetec.mobilesky.ui.offline.OfflineSnackbarController
import javax.inject.Inject

/**
 * When the network comes back while the app is in offline mode, offers to go online: the snackbar
 * action syncs the outbox, user triggered.
 */
class ShowNetworkConnectionGainedUseCase @Inject constructor(
    private val offlineSnackbarBuilder: OfflineSnackbarController,
    private val offlineSyncController: OfflineSyncController,
    private val offlineModeTracker: OfflineModeManager,
    private val offlineFeatureConditionHelper: ServerCapabilities
) {

    /**
     * Nothing is shown while online, without server properties, or when the activity layout lacks
     * the banner container.
     */
    fun show(activity: AppCompatActivity) {
        if (!offlineFeatureConditionHelper.hasServerProperties() || !offlineModeTracker.isOffline) {
            return
        }
        val container = activity.findViewById<View?>(IdResources.offlineBannerContainer) ?: return
        offlineSnackbarBuilder.showGoOnlineSnackbar(container) { callbacks ->
            offlineSyncController.triggerSync(
                activity,
                callbacks,
                OfflineSyncController.SyncTriggerMethod.UserTriggered
            ).subscribe({ }, ErrorLogConsumer)
        }
    }
}
