package com.zennetec.nowviews

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.databinding.BindingAdapter
import app.model.ThemeColors

/**
 * Indeterminate progress spinner that takes its color from the theme's progress color.
 */
class ProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        isIndeterminate = true
    }

    /**
     * Tints the spinner and the progress track with the theme's progress color; null colors leave
     * the current tint as it is.
     */
    fun applyThemeColors(themeColors: ThemeColors?) {
        themeColors ?: return
        val tint = ColorStateList.valueOf(themeColors.progressColor)
        indeterminateTintList = tint
        progressTintList = tint
    }

    companion object {
        @JvmStatic
        @BindingAdapter("themeColors")
        fun applyTheme(view: ProgressView, themeColors: ThemeColors?) {
            view.applyThemeColors(themeColors)
        }
    }
}
