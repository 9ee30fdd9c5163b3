/*
 * Lays out children like a LinearLayout but caps its height at the maxHeight attribute. The cap is
 * read once in the constructor and turned into an AT_MOST measure spec, which onMeasure passes in
 * place of the parent's height spec.
 */
package com.zennetec.nowchat.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zennetec.nowchat.R

class MaxHeightLinearLayout : LinearLayout {

    private var maxHeightSpec: Int = 0
    private var maxHeightPx: Int = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {

        // Initial measurements for our height restriction attributes
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.MaxHeightLinearLayout, 0, 0
        ).apply {
            try {
                // If the attribute is missing, Int.MAX_VALUE is used.
                maxHeightPx = getDimensionPixelSize(
                    R.styleable.MaxHeightLinearLayout_maxHeight, Int.MAX_VALUE
                )
            } finally {
                // Recycling in finally returns the TypedArray even if reading the attribute
                // throws.
                recycle()
            }
        }

        // Computed measure spec for our height
        maxHeightSpec = MeasureSpec.makeMeasureSpec(
            maxHeightPx, MeasureSpec.AT_MOST
        )
    }

    /**
     * The parent's height spec is ignored, so with match_parent the height follows the content, up
     * to the cap.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Constrain the height based on the max height attribute.
        super.onMeasure(widthMeasureSpec, maxHeightSpec)
    }
}
