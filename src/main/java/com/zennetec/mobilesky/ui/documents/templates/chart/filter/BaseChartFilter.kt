/*
 * Base for chart legend chips that toggle a series. It holds the series color, the title and one
 * icon per state. setIsChecked keeps the check state, dimming, icon and accessibility announcement
 * in step. Subclasses fill both icon fields before calling it.
 */
package com.zennetec.mobilesky.ui.documents.templates.chart.filter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.ViewGroup
import com.google.android.material.chip.Chip
import com.zennetec.sdk.utils.AccessibilityUtils
import app.res.LayoutSpacing
import app.res.ResourceIds2

abstract class BaseChartFilter(
    context: Context,
    val color: Int,
    val title: String,
    attribute: Int = LayoutSpacing.spacingSmall
) : Chip(context, null, attribute) {
    var checkedFilterIcon: Drawable? = null
    var unCheckedFilterIcon: Drawable? = null

    init {
        setText(title)
        ellipsize = TextUtils.TruncateAt.END
        isChecked = true
        contentDescription = title
    }

    fun setIsChecked(isCheckedNew: Boolean) {
        isChecked = isCheckedNew
        // Unchecked chips fade to 0.4 alpha, and checked ones return to full opacity.
        alpha = if (isCheckedNew) 1.0f else 0.4f
        chipIcon = if (isCheckedNew) checkedFilterIcon else {
            unCheckedFilterIcon
        }
        val checkedStringId =
            if (isCheckedNew) ResourceIds2.checkedState else ResourceIds2.uncheckedState
        val checkedStateString = resources.getString(checkedStringId)
        AccessibilityUtils.setSelectableAnnouncement(this, checkedStateString, isCheckedNew)
    }

    /** Fixes the chip's laid-out height to [height] pixels. */
    fun updateHeight(height: Int) {
        // With no existing layout params, new ones get wrap-content width. Existing params keep
        // their width, and only the height changes.
        val params = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)
        params.height = height
        layoutParams = params
    }
}
