package homepage

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.zennetec.sdk.rest.models.visualization.VisualizationType

/**
 * Accessibility of a visualization chart card: the card is read by its title and announced as
 * clickable only when it redirects. With the automation descriptions on, the card's own content
 * description also names the chart type, so tests can find the card.
 */
class DocumentUiState(
    private val view: View,
    private val type: VisualizationType,
    private val titleView: String?,
    private val useAppiumContentDescription: Boolean,
    private val isClickable: Boolean,
) : AccessibilityDelegateCompat() {

    init {
        if (useAppiumContentDescription) {
            view.contentDescription = "${titleView.orEmpty()} ${type.name}".trim()
        }
    }

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.contentDescription = titleView.orEmpty()
        info.isClickable = isClickable
    }
}
