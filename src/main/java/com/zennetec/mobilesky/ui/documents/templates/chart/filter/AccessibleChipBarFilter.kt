/*
 * Builds a checkable chart-filter chip whose icon is a pattern drawable chosen by patternIndex, so
 * a series can be told apart by pattern as well as by color. Construction sets the text, sizes the
 * chip for large screens and builds both icons. It then passes the initial visibility to the base
 * setIsChecked, which swaps the icon, alpha and announcement.
 */
package com.zennetec.mobilesky.ui.documents.templates.chart.filter

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.chart.PatternDrawableFactory
import app.res.LayoutSpacing
import app.res.ResourceIds
import app.util.DimensionUtils

open class AccessibleChipBarFilter(
    context: Context,
    color: Int,
    val patternIndex: Int,
    title: String,
    isLineVisible: Boolean,
    isDarkTheme: Boolean
) : BaseChartFilter(context, color, title, LayoutSpacing.spacingSmall) {

    val patternsProvider = PatternDrawableFactory(context, withColor = true, isDarkTheme)

    init {
        setText(title)
        isChecked = true
        chipIconSize = context.resources.getDimension(ResourceIds.filterChipIconSize)

        if (DimensionUtils.isLargeScreen(context)) {
            applyChipSizing()
        }

        setLayerType(LAYER_TYPE_SOFTWARE,null)

        refreshIcons()
        // This must run after refreshIcons, because setIsChecked copies checkedFilterIcon or
        // unCheckedFilterIcon into chipIcon and would show null before they exist.
        setIsChecked(isLineVisible)
    }

    private fun createPatternIcon(): Drawable {
        return ContextCompat.getDrawable(context, patternsProvider.getPatternResource(patternIndex)) as Drawable
    }

    /**
     * Both states get their own drawable from the same pattern, so only the base alpha tells them
     * apart.
     */
    open fun refreshIcons() {
        checkedFilterIcon = createPatternIcon()
        unCheckedFilterIcon = createPatternIcon()
    }

    protected open fun applyChipSizing() {
        setChipMinHeight(context.resources.getDimension(ResourceIds.filterChipMinHeight))
        val padding = context.resources.getDimension(ResourceIds.filterChipPadding).toInt()
        setPadding(padding, padding, padding, padding)
        setChipStartPadding(padding.toFloat())
        setChipEndPadding(padding.toFloat())
    }
}
