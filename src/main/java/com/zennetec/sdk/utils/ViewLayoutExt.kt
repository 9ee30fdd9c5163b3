package com.zennetec.sdk.utils

import android.view.View
import android.view.ViewTreeObserver

/**
 * Runs [action] once the view is laid out: at once if it already is and no new layout is pending,
 * else after its next global layout pass.
 */
fun View.onLayoutReady(action: () -> Unit) {
    if (isLaidOut && !isLayoutRequested) {
        action()
        return
    }
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            action()
        }
    })
}
