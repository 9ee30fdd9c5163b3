package com.zennetec.nowchat.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R

class MaxHeightRecyclerView : RecyclerView {

    private var maxHeightSpec: Int = 0
    private var maxHeightPx: Int = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {

        // Initial measurements for our height restriction attribute
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.MaxHeightRecyclerView, 0, 0
        ).apply {
            try {
                maxHeightPx = getDimensionPixelSize(
                    R.styleable.MaxHeightRecyclerView_maxHeight, Int.MAX_VALUE
                )
            } finally {
                recycle()
            }
        }

        // Computed measure spec for our max height
        maxHeightSpec = MeasureSpec.makeMeasureSpec(
            maxHeightPx, MeasureSpec.AT_MOST
        )
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Block parent from intercepting once we have reached the max height.
        parent.requestDisallowInterceptTouchEvent(measuredHeight >= maxHeightPx)
        return super.onInterceptTouchEvent(e)
    }

    /**
     * The parent's height spec is ignored, so even an exact height becomes AT_MOST maxHeightPx.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Constrain the height based on the max height attribute.
        super.onMeasure(widthMeasureSpec, maxHeightSpec)
    }
}
