/*
 * Sizes toolbar insets and title padding from one shared dimension resource. It also flags the
 * toolbar's title views as accessibility headings.
 */
package app.ui.components

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.res.ResourceIds

object ToolbarTextUtils {

    @JvmStatic
    fun applyStartPadding(textView: TextView) {
        // getDimension returns pixels as a float, and toInt truncates, so 16.8 becomes 16.
        val startPx = textView.resources.getDimension(ResourceIds.toolbarInset).toInt()
        textView.setPaddingRelative(startPx, 0, 0, 0)
    }

    @JvmStatic
    fun applyContentInsets(toolbar: Toolbar) {
        val insetPadding = toolbar.resources.getDimension(ResourceIds.toolbarInset).toInt()
        // Absolute insets are left and right, so they do not swap in right-to-left layouts.
        toolbar.setContentInsetsAbsolute(insetPadding, insetPadding)
    }

    @JvmStatic
    fun clearStartPadding(textView: TextView) {
        textView.setPaddingRelative(0, 0, 0, 0)
    }

    @JvmStatic
    fun markTitleAsHeading(toolbar: Toolbar, title: String?) {
        if (title == null) return
        for (i in 0 until toolbar.childCount) {
            val child = toolbar.getChildAt(i)
            // Every direct TextView child whose text equals the title is marked, not just the
            // first.
            if (child is TextView && child.text == title) {
                child.isAccessibilityHeading = true
            }
        }
    }
}
