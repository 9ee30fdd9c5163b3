package com.zennetec.mobilesky.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/**
 * A [FrameLayout] subclass intercepting touch events to provide listener-based notifications.
 */
class InterceptFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * The listener to notify when a touch event occurs within this [FrameLayout].
     */
    var onTouchListener: ((Boolean) -> Unit)? = null

    /**
     * {@inheritDoc}
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        // Notify the touch listener (if any) of this layout based on the use intention.
        onTouchListener?.run { invoke(ev.action != MotionEvent.ACTION_UP) }

        // The listener has already been notified, so it sees every event before children or click
        // handling do.
        return super.dispatchTouchEvent(ev)
    }

    init {
        // Registering a no-op click listener makes the layout clickable, so it keeps receiving the
        // rest of the gesture after the first event.
        setOnClickListener { handleClick(it) }
    }

    /**
     * Kept outside instance state so the click lambda captures no extra layout reference.
     */
    companion object {
        /**
         * A no-op click handler.
         *
         * @param v The [View] instance that was clicked.
         */
        private fun handleClick(v: View): Unit = Unit
    }
}
