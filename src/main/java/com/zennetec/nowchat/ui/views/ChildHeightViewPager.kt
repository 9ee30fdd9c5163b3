/*
 * Sizes the pager to its tallest child: each child is measured at the given width with an
 * unbounded height, and the largest height becomes an exact height spec for the ViewPager.
 */
package com.zennetec.nowchat.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class ChildHeightViewPager : ViewPager {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var finalHeight = 0
        for (i in 0 until childCount) {
            getChildAt(i).apply {
                measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                measuredHeight.takeIf { it > finalHeight }?.let { finalHeight = it }
            }
        }

        // If there are no children or every child measures zero high, finalHeight stays 0 and the
        // caller's original height spec is passed on unchanged.
        super.onMeasure(
            widthMeasureSpec,
            finalHeight.takeIf { it != 0 }?.run {
                MeasureSpec.makeMeasureSpec(this, MeasureSpec.EXACTLY)
            } ?: heightMeasureSpec
        )
    }
}
