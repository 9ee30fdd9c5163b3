/*
 * Adapts a bottom sheet callback so subclasses handle only slide offsets, ignoring state changes.
 */
package app.wiring

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal abstract class SlideOffsetCallback : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // No-op for slide offset callback
    }

    /**
     * Forwards the offset alone, dropping the sheet view.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        onSlideOffsetChanged(slideOffset)
    }

    abstract fun onSlideOffsetChanged(slideOffset: Float)
}
