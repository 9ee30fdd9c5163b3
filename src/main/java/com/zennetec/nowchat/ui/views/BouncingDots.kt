/*
 * Shows a horizontal row of bottom-aligned dots that bounce upward one after another in a
 * repeating loop. configure stores the settings, rebuilds the dots and starts a fresh animator set
 * over the current children, and the dotsColor setter goes through it. The running set is kept in
 * animatorSet, which window attach and detach start and end. Each finished cycle schedules the
 * next one on the view's handler.
 */
package com.zennetec.nowchat.ui.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

/**
 * A view that displays a collection of dots inside a container aligned at
 * the bottom and animates them so that they appear to "bounce"
 */
open class BouncingDots : LinearLayout {
    constructor(context: Context) : super(context, null) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr, 0) {
        orientation = HORIZONTAL
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        orientation = HORIZONTAL
    }

    private var numDots = 3
    /**
     * Holds the set currently driving the bounce. It is replaced on every animateDots call, so
     * attach and detach act on the latest one.
     */
    private var animatorSet = AnimatorSet()
    private var _dotsColor = Color.BLACK
    private var dotRadiusPx = 6
    private var dotSpacePx = 6
    /**
     * Times in milliseconds: one upward move, the span over which dot start times are spread, and
     * the pause before a cycle repeats.
     */
    private val bounceDuration = 150L
    private val animationDuration = 400L
    private val animationDelay = 200L

    /**
     * Creates one animator per current child, so drawDots must have run first. The previous set is
     * ended before it is replaced.
     */
    private fun animateDots() {
        animatorSet.end()
        val bounceAnimatorList = ArrayList<Animator>()
        val newAnimatorSet = AnimatorSet()

        for (i in 0 until childCount) {
            val dot: View = getChildAt(i)
            val bounceAnim = ObjectAnimator.ofFloat(dot, "translationY", -dotRadiusPx.toFloat() / 2)
            bounceAnim.let { anim ->
                anim.duration = bounceDuration
                anim.repeatCount = 1
                anim.repeatMode = ValueAnimator.REVERSE
                // Starts are spread across animationDuration, so three dots get delays of 0, 133
                // and 266 ms. Each dot rises half its radius in 150 ms and falls back through one
                // REVERSE repeat, so the last dot lands at about 566 ms.
                anim.startDelay = if (i == 0) {
                    0L
                } else {
                    ((i.toLong()) * animationDuration) / childCount
                }
            }
            bounceAnimatorList.add(bounceAnim)
        }
        newAnimatorSet.let {
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Restarts this same set after animationDelay. handler is null while the view
                    // is not attached to a window, so no restart is posted then.
                    handler?.postDelayed({ newAnimatorSet.start() }, animationDelay)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            it.playTogether(bounceAnimatorList)
            it.start()
        }
        animatorSet = newAnimatorSet
    }

    private fun drawDots() {
        removeAllViews()

        for (i in 0 until numDots) {
            val dotView = CircleView(context)
            dotView.color = _dotsColor

            var marginLeft = 0
            var marginRight = 0
            if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                marginRight = if (i == numDots) 0 else dotSpacePx
            } else {
                if (i != 0) {
                    marginLeft = dotSpacePx
                }
            }
            // Spacing is set as padding on the dot view and counted in its width. With the
            // defaults in left-to-right layout, the first box is 12 by 18 px and each later box is
            // 18 by 18 px with 6 px left padding.
            val totalWidth = dotRadiusPx * 2 + marginLeft + marginRight
            val totalHeight = dotRadiusPx * 3
            val layoutParams = LayoutParams(totalWidth, totalHeight)
            layoutParams.gravity = Gravity.BOTTOM

            dotView.setPadding(marginLeft, 0, marginRight, 0)
            addView(dotView, layoutParams)
        }
    }

    /**
     * Null arguments keep the current value, so one setting can change at a time. Every call
     * redraws the dots and restarts the bounce from the beginning.
     */
    fun configure(
        numDots: Int? = null,
        dotRadiusPx: Int? = null,
        dotSpacePx: Int? = null,
        dotsColor: Int? = null
    ) {
        numDots?.let {
            this.numDots = it
        }
        dotRadiusPx?.let {
            this.dotRadiusPx = it
        }
        dotSpacePx?.let {
            this.dotSpacePx = it
        }
        dotsColor?.let {
            _dotsColor = it
        }

        removeAllViews()
        drawDots()
        animateDots()
    }

    var dotsColor: Int
        get() = _dotsColor
        set(value) {
            // Skipping an unchanged color avoids rebuilding the views and restarting the bounce.
            if (value != _dotsColor) {
                configure(dotsColor = value)
            }
        }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animatorSet.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animatorSet.end()
    }
}
