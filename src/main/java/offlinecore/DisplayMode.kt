package offlinecore

import com.zennetec.sdk.offline.OfflineSyncState

/**
 * Whether offline sync snackbars are shown right now. A sync the user started makes the display
 * busy until the user acts on or swipes away its snackbar; idle means no status snackbar is up.
 * Status and error details are shown only while the display is busy, so background syncs stay
 * silent.
 */
class DisplayMode {

    @Volatile
    var isBusy: Boolean = false
        private set

    @Volatile
    var isIdle: Boolean = true
        private set

    fun setBusy(busy: Boolean) {
        isBusy = busy
    }

    fun setIdle(idle: Boolean) {
        isIdle = idle
    }

    /**
     * A sync the user asked for: its status snackbars will be shown.
     */
    fun onSyncStarted() {
        isBusy = true
        isIdle = false
    }

    /**
     * The sync was cancelled or reset: nothing more is shown for it.
     */
    fun onSyncStopped() {
        isBusy = false
        isIdle = true
    }

    /**
     * True while a sync the user started is followed on screen, for any state including a missing
     * one (a null state ends the sync's snackbar).
     */
    @Suppress("UNUSED_PARAMETER")
    fun shouldShowErrorDetails(syncState: OfflineSyncState?): Boolean = isBusy
}
