package app.reports

import com.zennetec.mobilesky.ui.offline.OfflineBannerPresenter

/**
 * Listener interface for offline state changes.
 */
fun interface OfflineStateListener {
    /**
     * Called with the banner state the offline status has just moved to.
     */
    fun onStateChanged(newState: OfflineBannerPresenter.BannerState)
}
