package com.zennetec.mobilesky.utils

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.annotation.ColorInt
import app.ui4.ColorUtils2
import app.model.ThemeColors

/**
 * Changes the background color of a [View] with a fading animation.
 */
fun animateBackground(
    view: View,
    @ColorInt toColor: Int,
    @ColorInt fromColor: Int
) {
    // The start color is made 45% opaque, so the fade begins from a translucent version of
    // fromColor and ends at a fully specified toColor.
    val from = ColorUtils2.withOpacity(fromColor, 0.45f)
    ValueAnimator.ofObject(ArgbEvaluator(), from, toColor).apply {
        duration = 1300L
        interpolator = AccelerateInterpolator(1.5f)
        // ArgbEvaluator yields an Int on every frame, which is why the cast in applyAnimatedColor
        // holds.
        addUpdateListener { applyAnimatedColor(view, it) }
    }.start()
}

/**
 * Animate the background change between two colors of a [ThemeColors].
 */
fun animateBackgroundTheme(
    view: View,
    themeColors: ThemeColors
) = animateBackground(view, themeColors.dialogBackgroundColor, themeColors.highlightColor)

private fun applyAnimatedColor(
    v: View,
    anim: ValueAnimator
) = v.setBackgroundColor(anim.animatedValue as Int)
