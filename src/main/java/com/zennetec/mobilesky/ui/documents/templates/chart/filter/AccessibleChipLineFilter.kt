/*
 * Builds a filter chip whose icon is a dashed line in the series color, using the given stroke
 * width and dash effect to match a line series. Initial visibility goes through the base
 * setIsChecked once the icons exist.
 */
package com.zennetec.mobilesky.ui.documents.templates.chart.filter

import android.content.Context
import android.graphics.DashPathEffect
import android.graphics.drawable.Drawable
import app.drawing.DashedLineDrawable

open class AccessibleChipLineFilter(
    context: Context,
    color: Int,
    val strokeWidth: Float,
    private val dashPathEffect: DashPathEffect,
    title: String,
    isLineVisible: Boolean
) : BaseChartFilter(context, color, title) {

    init {
        setText(title)
        isChecked = true
        setLayerType(LAYER_TYPE_SOFTWARE,null)
        refreshIcons()
        // Runs after refreshIcons, so chipIcon receives a dashed drawable rather than null.
        setIsChecked(isLineVisible)
    }

    private fun createDashedIcon(): Drawable {
        return DashedLineDrawable(
            color = color,
            dashPathEffect = dashPathEffect,
            strokeWidth = strokeWidth,
        )
    }

    open fun refreshIcons() {
        checkedFilterIcon = createDashedIcon()
        unCheckedFilterIcon = createDashedIcon()
    }
}
