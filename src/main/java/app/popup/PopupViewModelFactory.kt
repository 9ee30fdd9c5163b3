/*
 * Builds PopupViewModel instances for one popup, with a fresh ActionDispatcher for each.
 */
package app.popup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.action2.PopupManager
import com.zennetec.mobilesky.ui.documents.templates.popups.ui.PopupUiModel
import com.zennetec.mobilesky.utils.ActionDispatcher
import com.zennetec.mobilesky.utils.UrlLinkHandler
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import javax.inject.Provider

class PopupViewModelFactory(
    private val appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>,
    private val linkManager: UrlLinkHandler,
    private val popupsManager: PopupManager,
    private val popupItemModel: PopupUiModel
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored and the result is cast to T without a check, so callers must request
     * PopupViewModel or a supertype. The arguments are reordered to match PopupViewModel's
     * parameters.
     */
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        return PopupViewModel(
            appseeAnalyticsTracker,
            popupsManager,
            linkManager,
            popupItemModel,
            ActionDispatcher()
        ) as T
    }
}
