/*
 * Draws a horizontal row of three dot images and pulses their opacity in a staggered loop, as a
 * typing indicator. The init block creates the dots with generated view IDs and adds them.
 * onFinishInflate finds the dots again by those IDs and passes them to
 * fadeInAndOutImageViewsWithRipple. That method starts one endlessly repeating alpha animation per
 * dot.
 */
package com.zennetec.nowchat.ui.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.zennetec.nowchat.R

/**
 * View containing typing dot indicators.
 */
internal class TypingDots @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var dot1 : ImageView
    private var dot2 : ImageView
    private var dot3 : ImageView

    init {
        orientation = HORIZONTAL

        dot1 = ImageView(context).apply {
            setImageResource(R.drawable.ic_typing_dot)
            id = generateDotId()
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // Margins on LinearLayout.LayoutParams are in pixels, so this is a raw 10 px gap
                // before the next dot.
                marginEnd = 10
            }
        }
        dot2 = ImageView(context).apply {
            setImageResource(R.drawable.ic_typing_dot)
            id = generateDotId()
            layoutParams = LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                marginEnd = 10
            }
        }
        // The last dot gets no layout params or margin, so addView gives it the horizontal
        // layout's default wrap-content params and no trailing gap.
        dot3 = ImageView(context).apply {
            setImageResource(R.drawable.ic_typing_dot)
            id = generateDotId()
        }

        // Add views to the layout
        addView(dot1)
        addView(dot2)
        addView(dot3)
    }

    /**
     * Animate the transition of the dots in the typing indicator to look like "traveling ripples"
     */
    private fun fadeInAndOutImageViewsWithRipple(imageViews: List<ImageView>, duration: Long = 3000) {
        // With the default 3000 ms and three dots, each half-cycle lasts 1000 ms and rippleDelay
        // is 900 ms.
        val fadeDuration = duration / imageViews.size
        val rippleDelay = duration * 0.3f // 30% of the total duration

        // Start delays grow with the index: 0, 300 and 600 ms for three dots, which offsets the
        // pulses into a moving wave.
        imageViews.forEachIndexed { index, imageView ->
            val startDelay = (index.toFloat() / imageViews.size * rippleDelay).toLong()

            val fadeIn = ObjectAnimator.ofFloat(imageView, "alpha", 0.2f, 1f).apply {
                this.duration = fadeDuration
            }
            val fadeOut = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0.2f).apply {
                this.duration = fadeDuration
            }

            fadeIn.startDelay = startDelay
            // With INFINITE repeats in REVERSE mode, fadeIn alone swings alpha back and forth
            // between 0.2 and 1, and each swing takes fadeDuration.
            fadeIn.repeatCount = ObjectAnimator.INFINITE // Repeat forever
            fadeIn.repeatMode = ObjectAnimator.REVERSE // Reverse the animation on each repeat

            // Combine fade in and out into an AnimatorSet
            AnimatorSet().apply {
                playSequentially(fadeIn, fadeOut)
                start()
            }
        }
    }

    private fun generateDotId(): Int {
        // Function to generate a unique ID for ImageView (dot) to avoid ID conflicts
        var dotId = View.generateViewId()
        // Draws new IDs while one already matches a view in this layout's hierarchy.
        while (findViewById<View>(dotId) != null) {
            dotId = View.generateViewId()
        }
        return dotId
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        val dot1  = findViewById<ImageView>(this.dot1.id)
        val dot2  = findViewById<ImageView>(this.dot2.id)
        val dot3  = findViewById<ImageView>(this.dot3.id)

        // Each !! throws if a dot is not found under its stored ID.
        val imageViews = listOf(dot1!!, dot2!!, dot3!!)
        fadeInAndOutImageViewsWithRipple(imageViews)
    }
}
