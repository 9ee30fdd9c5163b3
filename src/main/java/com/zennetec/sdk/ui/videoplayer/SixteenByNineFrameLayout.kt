/*
 * A frame layout that, when its height is WRAP_CONTENT, sets its height to nine sixteenths of the
 * width it is given; any other height is measured normally.
 */
package com.zennetec.sdk.ui.videoplayer

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

open class SixteenByNineFrameLayout : FrameLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        //Apply 16:9 ratio only if the layout dimension-height is not provided, else default measurement will apply
        if(layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // Example: a width of 1080 gives 607.5, which is truncated to 607.
            val height = (width * 9.0 / 16.0).toInt()
            // EXACTLY fixes the frame's height at this value regardless of its children's size.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
