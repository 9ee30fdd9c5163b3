/*
 * Applies offline state to the document map. Without V2 document support and with a display
 * preference given, the default map view becomes true only when that preference is true and the
 * device is not offline, and it is written only when it changes.
 */
package app.offline3

import app.databinding.DocumentMapBinding
import app.offline.capabilities.ServerCapabilities
import app.res.OfflineModeTracker
import com.zennetec.mobilesky.ui.documents.templates.map.MapTemplateViewModel
import javax.inject.Inject

class OfflineMapVisibilityUpdater @Inject constructor(
    private val offlineModeTracker: OfflineModeTracker,
    private val offlineFeatureConditionHelper: ServerCapabilities
) {

    fun updateMapVisibility(
        binding: DocumentMapBinding,
        isMapDisplay: Boolean?,
        viewModel: MapTemplateViewModel,
        isOffline: Boolean
    ) {
        if (!offlineFeatureConditionHelper.isV2DocumentSupported()) {
            isMapDisplay?.let {
                val mapViewSetting = if (it && !isOffline) true else false
                if (mapViewSetting != viewModel.isMapDefaultView()) {
                    viewModel.setMapDefaultView(mapViewSetting)
                }
            }
        }

        // Uses the tracker's current state rather than the isOffline argument, so the two may
        // disagree.
        binding.setExpanded(offlineModeTracker.isOffline())
    }
}
