package app.ui.components

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Accessibility helpers for views whose content changes while they are on screen.
 */
object AccessibilityUtil {
    /**
     * Makes the view a polite live region, so that screen readers announce its new content when
     * it changes, without interrupting current speech.
     */
    @JvmStatic
    fun announceForChange(view: View) {
        ViewCompat.setAccessibilityLiveRegion(view, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE)
    }
}
