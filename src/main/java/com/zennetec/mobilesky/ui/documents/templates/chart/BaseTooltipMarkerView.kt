/*
 * Base chart tooltip marker that finds its category, value and layout views in the inflated layout
 * and tints them from the current theme colors. It also gives subclasses helpers for text
 * direction and alignment. The whole marker is laid out left to right while both text views
 * inherit direction, so subclasses decide per text whether it reads right to left.
 */
package com.zennetec.mobilesky.ui.documents.templates.chart

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.LiveData
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.utils.MPPointF
import com.zennetec.sdk.mam.ui.views.TextView
import app.res.IdResources
import app.model.ThemeColors

open class BaseTooltipMarkerView(
    context: Context,
    @LayoutRes layoutResource: Int,
    val themeColorsLiveData: LiveData<ThemeColors>
) : MarkerView(context, layoutResource) {

    var selectedEntry: Entry? = null
    var mOffset: MPPointF? = null

    var categoryTextView: TextView
    var yValueTextView: TextView

    var tooltipBaseLayout: LinearLayout
    var tooltipLayout: LinearLayout
    var tooltipRightLayout: LinearLayout
    var tooltipLeftLayout: LinearLayout

    init {
        // requireViewById throws if any of these ids is missing, so every layout passed in must
        // contain all six.
        categoryTextView = requireViewById<TextView>(IdResources.tooltipCategory)
        yValueTextView = requireViewById<TextView>(IdResources.tooltipValue)

        tooltipBaseLayout = requireViewById<LinearLayout>(IdResources.tooltipBase)
        tooltipLayout = requireViewById<LinearLayout>(IdResources.tooltip)
        tooltipRightLayout = requireViewById<LinearLayout>(IdResources.tooltipRight)
        tooltipLeftLayout = requireViewById<LinearLayout>(IdResources.tooltipLeft)

        // Colors are applied once, at construction. Later theme changes show only if
        // applyThemeColors is called again.
        applyThemeColors()

        layoutDirection = View.LAYOUT_DIRECTION_LTR
        categoryTextView.textDirection = View.TEXT_DIRECTION_INHERIT
        yValueTextView.textDirection = View.TEXT_DIRECTION_INHERIT
    }

    fun alignTextToEnd(textView: TextView) {
        textView.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
    }

    /**
     * Values are judged by their last character and categories by their first. For example, the
     * value "100 א" ends in a Hebrew letter, so it returns true, while the category "Sales" starts
     * with a Latin letter, so it returns false. Empty text is always false.
     */
    fun isRtlText(text: String, isValue: Boolean): Boolean {
        if (text.isEmpty()) return false

        val directionality = if (isValue) {
            val lastChar = text[text.length - 1]
            Character.getDirectionality(lastChar)
        } else {
            val firstChar = text[0]
            Character.getDirectionality(firstChar)
        }

        return directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
                directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
    }

    fun applyThemeColors() {
        // Does nothing while the LiveData has no value yet. All three layout backgrounds get the
        // same tint, so the tooltip body and its side pieces match.
        themeColorsLiveData.value?.apply {
            DrawableCompat.setTint(tooltipLayout.background, tooltipBackgroundColor)
            DrawableCompat.setTint(tooltipRightLayout.background, tooltipBackgroundColor)
            DrawableCompat.setTint(tooltipLeftLayout.background, tooltipBackgroundColor)
            yValueTextView.setTextColor(tooltipTextColor)
            categoryTextView.setTextColor(tooltipTextColor)
        }
    }
}
