package homepage

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.chart2.AlpVisualizationUiItem
import app.chart2.ColorRangeResolver
import app.chart2.SingleScore

/**
 * Reads a single score card as one node: its title, score, change and score date, in the order
 * the card shows them; parts the card leaves empty are skipped.
 */
class SingleScoreAccessibilityDelegate(
    private val view: View,
    private val singleScore: SingleScore,
    private val visualizationItem: AlpVisualizationUiItem,
) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        val context = view.context
        val parts = if (singleScore.shouldShowEmptyState) {
            listOf(singleScore.chartTitle)
        } else {
            listOf(
                singleScore.chartTitle,
                singleScore.score.formatValue(visualizationItem, context),
                singleScore.formatChangeDescription(context),
                ColorRangeResolver.getSingleScoreText(singleScore, context).orEmpty(),
            )
        }
        info.contentDescription = parts.filter { it.isNotEmpty() }.joinToString(", ")
        info.isClickable = host.hasOnClickListeners()
    }
}
