/*
 * Decides if tab navigation is allowed from the offline state and the page model at the selected
 * tab of a TemplatePagerAdapter.
 */
package app.dialog

import androidx.viewpager.widget.PagerAdapter
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType
import javax.inject.Inject
import app.res.OfflineModeManager

class DocumentCallbacks @Inject constructor() {
    fun canNavigateToTab(
        pagerAdapter: PagerAdapter?,
        selectedTabPosition: Int,
        offlineModeTracker: OfflineModeManager,
        isWebViewScrolledToTop: Boolean
    ): Boolean =
        (pagerAdapter as? TemplatePagerAdapter)?.let { adapter ->
            val model = adapter.getModel(selectedTabPosition)
            // Navigation needs the device online, and a URL page must also be scrolled to the top;
            // any other adapter type gives false.
            !offlineModeTracker.isOffline() &&
                (model?.templateType != TemplateType.URL || isWebViewScrolledToTop)
        } ?: false
}
