package rating

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.zennetec.sdk.rest.models.sgv.cells.RatingCell

/**
 * Reads a rating icon as "rating N of M" (with its analytics description when the cell has one)
 * and marks the icon of the current rating as selected.
 */
class RatingAccessibilityDelegate(
    private val cell: RatingCell,
    private val index: Int,
) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        val rating = RatingMath.toRating(index)
        val description = cell.analyticDescriptions?.getOrNull(index)
        info.contentDescription = listOfNotNull("$rating / ${cell.ratingSpanCount}", description).joinToString(", ")
        info.isSelected = RatingMath.toIndex(cell.lastSelectedRating) == index
        info.className = android.widget.Button::class.java.name
    }
}
