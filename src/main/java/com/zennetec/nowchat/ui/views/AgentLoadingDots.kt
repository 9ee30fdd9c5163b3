/*
 * Preset of the bouncing-dots view with three black dots, configured the same way whichever
 * constructor is used.
 */
package com.zennetec.nowchat.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.zennetec.nowchat.utilities.DisplayUtils

/**
 * Three black bouncing loading dots.
 */
internal class AgentLoadingDots : BouncingDots {
    /**
     * Each constructor mirrors a BouncingDots constructor, so the view can be built in code or
     * inflated from layout XML with attributes and a default style. Sizes are converted from dp to
     * pixels for the screen density. configure runs after the superclass constructor has set
     * horizontal orientation, so the dots are drawn and their bounce started during construction.
     */
    constructor(context: Context) : super(context) {
        val color = ContextCompat.getColor(context, android.R.color.black)
        val dotRadius = DisplayUtils.dpToPx(context.resources, 8)
        val dotSpacing = DisplayUtils.dpToPx(context.resources, 1)
        configure(numDots = 3, dotRadiusPx = dotSpacing, dotSpacePx = dotRadius, dotsColor = color)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val color = ContextCompat.getColor(context, android.R.color.black)
        val dotRadius = DisplayUtils.dpToPx(context.resources, 8)
        val dotSpacing = DisplayUtils.dpToPx(context.resources, 1)
        configure(numDots = 3, dotRadiusPx = dotSpacing, dotSpacePx = dotRadius, dotsColor = color)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val color = ContextCompat.getColor(context, android.R.color.black)
        val dotRadius = DisplayUtils.dpToPx(context.resources, 8)
        val dotSpacing = DisplayUtils.dpToPx(context.resources, 1)
        configure(numDots = 3, dotRadiusPx = dotSpacing, dotSpacePx = dotRadius, dotsColor = color)
    }
}
