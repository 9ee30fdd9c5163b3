/*
 * Plays a Lottie sparkle animation in three frame ranges: an intro once, a loop that repeats until
 * asked to stop, then an outro once. start() plays the intro with a listener that begins the loop
 * when the intro ends. The loop's listener checks shouldEnd on every repeat and switches to the
 * outro. finishFromFrame skips that path and runs to the outro with no listeners.
 */
package com.zennetec.nowchat.ui.views

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

class SparkleView : LottieAnimationView {

    /**
     * Read at each loop repeat; end() sets it and start() clears it.
     */
    var shouldEnd = false

    constructor(context: Context) : super(context) {
        setAnimation(LOTTIE_FILE)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setAnimation(LOTTIE_FILE)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setAnimation(LOTTIE_FILE)
    }

    private fun startLoop() {
        val loopListener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) {
                if (shouldEnd) {
                    endAnimation()
                }
            }
            override fun onAnimationCancel(animation: Animator) = Unit
        }
        setMinAndMaxFrame(LOOP_START, LOOP_END)
        repeatCount = LottieDrawable.INFINITE
        // Replaces the intro listener, so only the loop listener reacts from here on.
        removeAllAnimatorListeners()
        addAnimatorListener(loopListener)
        playAnimation()
    }

    private fun endAnimation() {
        setMinAndMaxFrame(OUTRO_START, OUTRO_END)
        repeatCount = 0
        playAnimation()
    }

    fun start() {
        shouldEnd = false
        // Moves to frame 0 first so that a restart begins at the intro's first frame.
        this.frame = INTRO_START
        repeatCount = 0
        setMinAndMaxFrame(INTRO_START, INTRO_END)
        val introListener = object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = Unit
            override fun onAnimationEnd(animation: Animator) {
                startLoop()
            }
            override fun onAnimationRepeat(animation: Animator) = Unit
            override fun onAnimationCancel(animation: Animator) = Unit
        }
        removeAllAnimatorListeners()
        addAnimatorListener(introListener)
        playAnimation()
    }

    /**
     * Plays once from frame through OUTRO_END. From frame 150 it finishes the loop range up to
     * 204, then plays the outro 205–274; with the listeners removed, nothing restarts the loop.
     */
    fun finishFromFrame(frame: Int) {
        setMinAndMaxFrame(frame, OUTRO_END)
        repeatCount = 0
        removeAllAnimatorListeners()
        playAnimation()
    }

    /**
     * Takes effect only at the next loop repeat, so the current loop pass finishes before the
     * outro.
     */
    fun end() {
        shouldEnd = true
    }

    companion object {
        const val LOTTIE_FILE = "sparkle-animation.json"
        const val INTRO_START = 0
        const val INTRO_END = 91
        const val LOOP_START = 92
        const val LOOP_END = 204
        const val OUTRO_START = 205
        const val OUTRO_END = 274
    }
}
