/*
 * Adapts a bottom sheet callback so subclasses handle only state changes, ignoring slide movement.
 */
package app.wiring

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal abstract class StateChangeCallback : BottomSheetBehavior.BottomSheetCallback() {
    /**
     * Forwards the new state alone, dropping the sheet view.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        onStateChanged(newState)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // No-op for state change callback
    }

    abstract fun onStateChanged(newState: Int)
}
