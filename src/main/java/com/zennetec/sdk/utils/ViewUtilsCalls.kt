package com.zennetec.sdk.utils

import android.app.NotificationManager
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import android.util.TypedValue
import androidx.core.content.ContextCompat

/**
 * The view helpers of ViewUtils.kt in the static form that Java and Kotlin callers use:
 * ViewUtils.hide(view), ViewUtils.dpToPx(10) and so on.
 */
object ViewUtils {

    @JvmStatic
    fun show(view: View?) {
        view?.setVisible()
    }

    @JvmStatic
    fun hide(view: View?) {
        view?.setGone()
    }

    @JvmStatic
    fun invisible(view: View?) {
        view?.makeInvisible()
    }

    /**
     * The colour [attrOrColorRes] stands for: a theme attribute is resolved against the context's
     * theme, anything else is read as a colour resource.
     */
    @JvmStatic
    fun resolveColor(context: Context, attrOrColorRes: Int): Int {
        val value = TypedValue()
        if (context.theme.resolveAttribute(attrOrColorRes, value, true)) {
            return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
        }
        return ContextCompat.getColor(context, attrOrColorRes)
    }

    /** True for a view that is gone; an invisible view still takes its space and is not hidden. */
    @JvmStatic
    fun isHidden(view: View): Boolean = view.isGone()

    @JvmStatic
    fun isVisible(view: View): Boolean = view.isVisible()

    /** Visible itself and in every parent up to the window. */
    @JvmStatic
    fun isDisplayed(view: View): Boolean = view.isShown

    /** A pixel size as a float dimension in pixels (the unit is kept). */
    @JvmStatic
    fun convertDimension(px: Int): Float =
        android.util.TypedValue.applyDimension(
            android.util.TypedValue.COMPLEX_UNIT_PX, px.toFloat(), android.content.res.Resources.getSystem().displayMetrics
        )

    /** Device-independent pixels to pixels, by the system display density. */
    @JvmStatic
    fun dpToPx(dp: Int): Float = dp.dpToPx

    @JvmStatic
    fun <T> pairIfNotNull(first: T?, second: T?): Pair<T, T>? = pairIfNonNull(first, second)

    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = context.getColorCompat(colorRes)

    @JvmStatic
    fun findViewByTag(parent: ViewGroup, tag: String?): View? = parent.findViewByTag(tag)

    /** Rounds the corners on the [gravity] side of the view; NO_GRAVITY rounds all of them. */
    @JvmStatic
    fun setCornerRadius(view: View, cornerRadius: Float, gravity: Int) =
        view.setRoundedOutline(cornerRadius, gravity)

    /**
     * Puts [margin] pixels on the [gravity] edge (START or END) and clears the other; any other
     * gravity clears both, so a recycled view keeps no margin from its earlier position.
     */
    @JvmStatic
    fun applyEdgeMargin(view: View, margin: Float, gravity: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.marginStart = if (gravity == Gravity.START) margin.toInt() else 0
        params.marginEnd = if (gravity == Gravity.END) margin.toInt() else 0
        view.layoutParams = params
    }

    /**
     * Lifts the view by [elevation] pixels. The shadow follows the view's outline, so a view
     * rounded with setCornerRadius on the [gravity] side casts it on that shape.
     */
    @JvmStatic
    fun setElevation(view: View, elevation: Float, @Suppress("UNUSED_PARAMETER") gravity: Int) {
        view.elevation = elevation
    }

    /** Runs [action] once, after the next layout pass of the view. */
    @JvmStatic
    fun doAfterLayout(view: View, action: () -> Unit) = view.doOnGlobalLayout(action)

    /** Runs [action] once, just before the view is next drawn. */
    @JvmStatic
    fun doOnPreDraw(view: View, action: () -> Unit) {
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                view.viewTreeObserver.removeOnPreDrawListener(this)
                action()
                return true
            }
        })
    }

    @JvmStatic
    fun post(view: View, action: () -> Unit) {
        view.post { action() }
    }

    @JvmStatic
    fun isInDoNotDisturbMode(context: Context): Boolean {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        return manager?.isDoNotDisturbActive() ?: false
    }

    @JvmStatic
    fun hasPolicyAccess(notificationManager: NotificationManager): Boolean =
        notificationManager.isNotificationPolicyAccessGranted

    /** A text view with no text takes no room: it is gone while empty and shown once it has text. */
    @JvmStatic
    fun setupTextView(view: TextView) {
        view.visibility = if (view.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** The text view shows its text but takes no more input: no focus, no cursor, no key input. */
    @JvmStatic
    fun makeReadOnly(view: TextView) {
        view.isFocusable = false
        view.isFocusableInTouchMode = false
        view.isCursorVisible = false
        view.keyListener = null
    }
}
