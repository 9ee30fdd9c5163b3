/*
 * Reacts to bottom sheet state changes for the fragment. A drag either snaps the sheet open or
 * hides it, depending on expandOnDrag; in the hide case the callback unregisters itself, so it
 * handles no later events. Reaching HIDDEN is reported to the fragment, and whenever the behavior
 * is expanded or collapsed the subtitle view is sent an accessibility focus event.
 */
package com.zennetec.mobilesky.parameter

import android.view.View
import android.view.accessibility.AccessibilityEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetStateCallback(
    private val expandOnDrag: Boolean,
    private val behavior: BottomSheetBehavior<View>,
    private val fragment: ParameterTemplateFragment,
) :
    BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING && expandOnDrag) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        if (newState == BottomSheetBehavior.STATE_DRAGGING && !expandOnDrag) {
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
            behavior.removeBottomSheetCallback(this)
        }
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.setSheetState(BottomSheetBehavior.STATE_HIDDEN)
        }
        if (behavior.state == BottomSheetBehavior.STATE_EXPANDED || behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            fragment.binding?.subtitleView?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
