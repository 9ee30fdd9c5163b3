/*
 * Tracks whether the soft keyboard is hidden, visible or fullscreen, and passes each change to
 * unsubscribe as a LevelBroadcast. Its one child, GlobalLayoutListener, calls checkKeyboard on
 * each layout pass. That call applies its gates and then either decides the state from
 * InputMethodManager or measures the visible window frame against the display. A change is
 * reported only when the state differs from the last one stored.
 */
package com.zennetec.analytics.internal.layers.detection

import com.zennetec.analytics.constants.ConstantStrings
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.zennetec.analytics.internal.layers.detection.base.DetectionLayer
import com.zennetec.analytics.internal.layers.detection.base.FragmentHost
import com.zennetec.analytics.internal.layers.detection.base.Startable
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackHost
import com.zennetec.analytics.internal.layers.detection.broadcasts.LevelBroadcast
import com.zennetec.analytics.internal.layers.network.configs.NetworkConfigs
import com.zennetec.analytics.internal.utils.AppContextHolder
import com.zennetec.analytics.internal.utils.AnalyticsLogger
import com.zennetec.analytics.internal.utils.DisplayUtils2
import com.zennetec.analytics.internal.utils.broadcasts.EventBus
import java.util.Locale
import kotlin.math.abs

class KeyboardDetectionLayer(
    private val listener: WindowCallbackHost,
    private val activityProvider: FragmentHost,
    private val broadcaster: EventBus,
) : DetectionLayer(broadcaster) {
    @Volatile
    private var keyboardState = DetectionConstants.STATE_HIDDEN

    /**
     * displayMetrics and visibleFrame below are reused on every measurement instead of being
     * allocated per layout pass.
     */
    private val inputMethodManager =
        AppContextHolder.getApplication().getSystemService(ConstantStrings.decodeString("")) as InputMethodManager

    private val displayMetrics = DisplayMetrics()
    private val visibleFrame = Rect()

    override fun createChildren(): Array<Startable> {
        // Passing this as owner routes layout callbacks back into checkKeyboard.
        return arrayOf(GlobalLayoutListener(this, listener))
    }

    override fun onStarted() {
        super.onStarted()
        // Passes the current state, initially hidden, once at start, before any change is
        // detected.
        unsubscribe(LevelBroadcast(keyboardState))
    }

    private fun isInMultiWindow(): Boolean {
        // With no activity, multi-window mode is treated as off.
        if (activityProvider.activity == null) return false
        
        return activityProvider.activity!!.isInMultiWindowMode
    }

    private fun measureKeyboardHeight(view: View) {
        DisplayUtils2.getDefaultDisplay().getMetrics(displayMetrics)
        view.getWindowVisibleDisplayFrame(visibleFrame)
        // A visible frame narrower than the display, as in a side-by-side window, is skipped
        // without reporting.
        if (visibleFrame.width() != displayMetrics.widthPixels) return

        // The state counts as visible when the gap below the frame exceeds threshold times the
        // screen height. For example, with a height of 2000, a bottom of 1200 and a threshold of
        // 0.15, the gap is 800, which is above 300, so the state is visible.
        val isVisible =
            abs(displayMetrics.heightPixels - visibleFrame.bottom) >
                NetworkConfigs.getInstance().threshold * displayMetrics.heightPixels

        val height: Long =
            if (visibleFrame.bottom != displayMetrics.heightPixels) abs(displayMetrics.heightPixels - visibleFrame.bottom).toLong() else 0

        val statusText = String.format(Locale.US, ConstantStrings.decodeString(""), height)
        reportKeyboardState(
            if (isVisible) DetectionConstants.STATE_VISIBLE else DetectionConstants.STATE_HIDDEN,
            statusText,
        )
    }

    private fun isFullscreenInput(inputMethodManager: InputMethodManager): Boolean {
        return inputMethodManager.isActive &&
            inputMethodManager.isAcceptingText &&
            inputMethodManager.isFullscreenMode
    }

    private fun reportKeyboardState(state: Int, message: String?) {
        // Repeated layout passes with an unchanged state report nothing, so duplicates are
        // filtered here.
        if (keyboardState != state) {
            keyboardState = state
            val levelBroadcast = LevelBroadcast(keyboardState).also(::unsubscribe)
            AnalyticsLogger.logFormatted(
                1,
                ConstantStrings.decodeString(""),
                levelBroadcast.isActive,
                message,
            )
        }
    }

    fun checkKeyboard(view: View) {
        // The checks run in order: tracking must be on, multi-window is skipped, an inactive input
        // method means hidden, fullscreen input wins, and only then is the height measured.
        if (!NetworkConfigs.getInstance().isTracking) return

        if (isInMultiWindow()) return

        if (!inputMethodManager.isActive) {
            reportKeyboardState(DetectionConstants.STATE_HIDDEN, ConstantStrings.decodeString(""))
        } else {
            if (isFullscreenInput(inputMethodManager)) {
                reportKeyboardState(DetectionConstants.STATE_FULLSCREEN, ConstantStrings.decodeString(""))
            } else {
                measureKeyboardHeight(view)
            }
        }
    }
}
