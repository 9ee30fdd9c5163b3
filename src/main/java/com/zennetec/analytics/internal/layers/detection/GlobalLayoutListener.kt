/*
 * Re-runs keyboard detection after layout passes by handing the current content view to
 * KeyboardDetectionLayer.checkKeyboard. Focus events attach this listener to the focused view's
 * tree and detach it when focus is lost. The same instance is used for both calls, so removal
 * matches registration.
 */
package com.zennetec.analytics.internal.layers.detection

import com.zennetec.analytics.constants.ConstantStrings
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackDelegate
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackHost
import com.zennetec.analytics.internal.utils.AnalyticsLogger

class GlobalLayoutListener(
    private val owner: KeyboardDetectionLayer,
    windowCallbackHost: WindowCallbackHost,
) : WindowCallbackDelegate(windowCallbackHost),
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onViewFocusChanged(
        view: View,
        hasFocus: Boolean,
    ) {
        // The base handling runs first, before the listener is attached or detached.
        super.onViewFocusChanged(view, hasFocus)
        // The view must be a ViewGroup, because either cast throws otherwise.
        if (hasFocus) {
            (view as ViewGroup).viewTreeObserver.addOnGlobalLayoutListener(
                this,
            )
        } else {
            (view as ViewGroup).viewTreeObserver.removeOnGlobalLayoutListener(
                this,
            )
        }
    }

    override fun onGlobalLayout() {
        try {
            val topView = contentView
            // A null content view skips the check for this pass.
            topView?.let { owner.checkKeyboard(it) }
        } catch (e: Exception) {
            // Failures are logged at debug level and swallowed, so one bad check never breaks the
            // layout pass.
            AnalyticsLogger.debugFormat(ConstantStrings.decodeString(""), ConstantStrings.decodeString(""))
        }
    }
}
