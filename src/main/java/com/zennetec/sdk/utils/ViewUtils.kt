/*
 * Extension helpers for views and system services. They cover dp/pixel conversion, a one-shot
 * layout callback, outline clipping that rounds one side, a recursive tag search, visibility
 * shortcuts, and work-profile and Do Not Disturb checks.
 */
package com.zennetec.sdk.utils

import android.app.NotificationManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Outline
import android.os.UserManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import app.logging.Logs

/**
 * Returns null when either argument is null.
 */
fun <T> pairIfNonNull(first: T?, second: T?): Pair<T, T>? = if (first != null && second != null) Pair(first, second) else null

internal fun View.doOnGlobalLayout(function: () -> Unit) {
    this.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself before calling function, so function runs once, on the
            // next global layout pass.
            this@doOnGlobalLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            function()
        }
    })
}

/**
 * Uses the system display density, not a context's; for example, 16 at density 2.0 gives 32f.
 */
val Int.dpToPx: Float
    get() = (this * Resources.getSystem().displayMetrics.density)

/**
 * This many dp in pixels with [context]'s display metrics.
 */
fun Float.dpToPx(context: android.content.Context): Float =
    android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics)

/**
 * The result is truncated: 45 px at density 2.0 gives 22.
 */
val Int.pxToDp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/** Same as [setRoundedOutline], under the name the view holders call it by. */
fun View.setCornerRadius(cornerRadius: Float, gravity: Int) = setRoundedOutline(cornerRadius, gravity)

// Rounds only the corners on the [gravity] side by pushing the opposite edge of the outline past the view bounds
internal fun View.setRoundedOutline(cornerRadius: Float, gravity: Int) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // START and END swap sides when the layout direction is not LTR.
            val isRTL = context.resources.configuration.layoutDirection != View.LAYOUT_DIRECTION_LTR
            view.clipToOutline = true

            // Any other gravity value, including a combined one such as TOP or START, matches no
            // branch and sets no outline.
            when (gravity) {
                Gravity.NO_GRAVITY -> fillRect(outline, 0, 0, view.width, view, cornerRadius)
                // The bottom edge is pushed down by the radius, so the bottom corners fall outside
                // the view and are clipped. For example, height 100 and radius 16 gives a
                // rectangle from 0 to 116.
                Gravity.TOP -> extendDown(outline, 0, 0, view.width, view, cornerRadius)
                // The top edge moves to minus the radius, so only the bottom corners show rounded.
                Gravity.BOTTOM -> extendUp(outline, 0, 0, cornerRadius, view.width, view)
                Gravity.START -> if (isRTL) {
                    // In RTL, START is the right side, so pushing the left edge out leaves only
                    // the right corners rounded.
                    extendLeft(outline, 0, cornerRadius, 0, view.width, view)
                } else {
                    extendRight(outline, 0, 0, view.width, cornerRadius, view)
                }
                Gravity.END -> if (isRTL) {
                    extendRight(outline, 0, 0, view.width, cornerRadius, view)
                } else {
                    extendLeft(outline, 0, cornerRadius, 0, view.width, view)
                }
            }
        }

        // Each helper takes its arguments in a different order, and the Int named left is used as
        // the right edge, so check the order at each call.
        private fun fillRect(outline: Outline, i: Int, i1: Int, left: Int, view: View, cornerRadius: Float) {
            outline.setRoundRect(i, i1, left, view.height, cornerRadius)
        }
        private fun extendUp(outline: Outline, i: Int, i1: Int, cornerRadius: Float, left: Int, view: View) {
            outline.setRoundRect(i, i1 - cornerRadius.toInt(), left, view.height, cornerRadius)
        }
        private fun extendDown(outline: Outline, i: Int, i1: Int, left: Int, view: View, cornerRadius: Float) {
            outline.setRoundRect(i, i1, left, view.height + cornerRadius.toInt(), cornerRadius)
        }
        private fun extendLeft(outline: Outline, i: Int, cornerRadius: Float, i1: Int, left: Int, view: View) {
            outline.setRoundRect(i - cornerRadius.toInt(), i1, left, view.height, cornerRadius)
        }
        private fun extendRight(outline: Outline, i: Int, i1: Int, left: Int, cornerRadius: Float, view: View)
        { outline.setRoundRect(i, i1, left + cornerRadius.toInt(), view.height, cornerRadius) }
    }
}

/**
 * Searches depth-first and checks this group's own tag first. Child groups are compared through
 * the recursive call; other children are compared directly. A null tag returns null.
 */
internal fun ViewGroup.findViewByTag(tag: String?): View? {
    if (tag == null) { return null }
    if (tag == this.tag) { return this }
    for (i in 0 until this.childCount) {
        val child = this.getChildAt(i)
        if (child is ViewGroup) { child.findViewByTag(tag)?.let { return it } }
        else if (tag == child.tag) { return child }
    }
    return null
}

internal fun Context.getColorCompat(colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

/**
 * Any exception, such as a failed cast of the service, is logged and treated as not a managed
 * profile.
 */
internal fun Context.isWorkProfile(): Boolean =
    try {
        (getSystemService(Context.USER_SERVICE) as UserManager).isManagedProfile
    } catch (e: Exception) {
        Logs.logException(e, "Exception in IsManagedProfile()")
        false
    }

fun View.isVisible(): Boolean =
    this.visibility == View.VISIBLE

fun View.makeInvisible() {
    this.visibility = View.INVISIBLE
}

fun View.setVisible() {
    this.visibility = View.VISIBLE
}

fun View.setGone() {
    this.visibility = View.GONE
}

fun View.isGone(): Boolean =
    this.visibility == View.GONE

/**
 * Every filter other than INTERRUPTION_FILTER_ALL counts as active.
 */
fun NotificationManager.isDoNotDisturbActive(): Boolean {
    return currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_ALL
}
