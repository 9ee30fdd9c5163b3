/*
 * Builds a filter chip whose checked icon is a drawable resource and whose unchecked icon is a
 * circle of the filter circle size, both tinted to the series color. If the theme LiveData already
 * holds colors, refreshIcons also sets the stroke, border, text and background colors. The value
 * is only read, not observed, so a later theme change needs another refreshIcons call.
 */
package com.zennetec.mobilesky.ui.documents.templates.chart.filter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import app.chart.CircleDrawable
import app.model.ThemeColors
import app.res.DrawableIds2
import app.res.LayoutSpacing
import app.res.ResourceIds
import app.util.DimensionUtils

open class ChipFilter(
    context: Context,
    color: Int,
    title: String,
    isLineVisible: Boolean,
    attribute: Int = LayoutSpacing.spacingMedium,
    val themeColorsLiveData: LiveData<out ThemeColors?>
) : BaseChartFilter(context, color, title, attribute) {

    init {
        setText(title)
        // This sets isChecked before any icons exist. The closing setIsChecked then applies the
        // icon, alpha and announcement.
        isChecked = isLineVisible

        refreshIcons()

        if (DimensionUtils.isLargeScreen(context)) {
            setChipMinHeight(context.resources.getDimension(ResourceIds.filterChipMinHeight))
        }
        setIsChecked(isLineVisible)
    }

    private fun createIcon(color: Int, isCheckedNew: Boolean): Drawable? {
        val icon = if (isCheckedNew) {
            ContextCompat.getDrawable(context, DrawableIds2.filterCheckedIcon)
        } else {
            CircleDrawable(color, context.resources.getDimension(ResourceIds.filterCircleSize))
        }
        // SRC_IN keeps the drawable's shape and replaces its pixels with the color, so both icons
        // take the series color.
        icon?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        return icon
    }

    private fun setBorderColor(themeColors: ThemeColors) {
        val checkedColor = intArrayOf(
            themeColors.borderColor)

        // An empty state set matches every state, so the border uses borderColor whether the chip
        // is checked or not.
        val colorStateList =
            arrayOf(intArrayOf())
        chipStrokeColor = ColorStateList(colorStateList, checkedColor)
    }

    open fun refreshIcons() {
        checkedFilterIcon = createIcon(color, true)
        unCheckedFilterIcon = createIcon(color, false)
        themeColorsLiveData.value?.let {themeColors->
            setTextColor(themeColors.titleTextColor)
            chipStrokeWidth = 1f
            setBorderColor(themeColors)
            setTextColor(themeColors.negativeButtonColor)
            chipBackgroundColor = ColorStateList.valueOf(themeColors.dialogBackgroundColor)
        }
    }
}
