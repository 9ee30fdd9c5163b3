/*
 * Chooses which offline snackbar to show through the ViewCallback hooks. onRefresh goes through
 * refresh to updateBanner, which picks a warning type by asking the server capabilities whether V2
 * documents are supported. onDismiss calls showTransientWarning. No state is kept between calls,
 * so every refresh reads the capability again.
 */
package app.offline2

import app.listener.ViewCallback
import app.offline.capabilities.ServerCapabilities
import com.zennetec.mobilesky.ui.offline.OfflineSnackbarController
import javax.inject.Inject

class OfflineBannerController @Inject constructor(
    private val offlineTransitionFeatureConditionHelper: ServerCapabilities,
    private val offlineSnackBarBuilder: OfflineSnackbarController,
) : ViewCallback {

    private fun updateBanner() {
        // The capability is checked on every call, so a change in server support takes effect at
        // the next refresh.
        if (offlineTransitionFeatureConditionHelper.isV2DocumentSupported()) {
            offlineSnackBarBuilder.showOfflineWarning()
        } else {
            offlineSnackBarBuilder.showTransientWarning()
        }
    }

    fun hideBanner() {
        // This is the same call that updateBanner makes when V2 documents are unsupported.
        offlineSnackBarBuilder.showTransientWarning()
    }

    fun refresh() {
        updateBanner()
    }

    /** Offline mode turned on: show the banner for it. */
    override fun onRefresh() = refresh()

    /** Offline mode turned off: take the banner down. */
    override fun onDismiss() = hideBanner()

}
