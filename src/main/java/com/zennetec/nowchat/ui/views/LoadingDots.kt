/*
 * Sets up the inherited BouncingDots view as three dots in the platform black color. All three
 * constructors run the same configure call after their super call, so the view looks the same
 * whether it is built in code or inflated from XML. Both spacing arguments get one value: 2 dp
 * converted to pixels for the current resources.
 */
package com.zennetec.nowchat.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.zennetec.nowchat.utilities.DisplayUtils

/**
 * Loading spinner made of 3 bouncing dots.
 */
class LoadingDots : BouncingDots {

    constructor(context: Context) : super(context) {
        // Reads from this.context, the view's own context, which is available once super has run.
        val dotColor = ContextCompat.getColor(this.context, android.R.color.black)
        val padding = DisplayUtils.dpToPx(this.context.resources, 2)
        configure(3, padding, padding, dotColor)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val dotColor = ContextCompat.getColor(this.context, android.R.color.black)
        val padding = DisplayUtils.dpToPx(this.context.resources, 2)
        configure(3, padding, padding, dotColor)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val dotColor = ContextCompat.getColor(this.context, android.R.color.black)
        val padding = DisplayUtils.dpToPx(this.context.resources, 2)
        configure(3, padding, padding, dotColor)
    }
}
