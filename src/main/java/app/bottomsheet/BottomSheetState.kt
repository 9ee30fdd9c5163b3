/*
 * Names the six BottomSheetBehavior states as singleton objects and converts both ways between
 * them and the behavior's integer constants. toBehaviorState needs no else branch because the
 * class is sealed, so adding a subclass forces a new mapping there. fromBehaviorState has to be
 * extended by hand.
 */
package app.bottomsheet

import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.IllegalArgumentException

sealed class BottomSheetState {

    object CollapsedState : BottomSheetState()

    object DraggingState : BottomSheetState()

    object ExpandedState : BottomSheetState()

    object HiddenState : BottomSheetState()

    object HalfExpandedState : BottomSheetState()

    object SettlingState : BottomSheetState()

    fun toBehaviorState(): Int {
        return when (this) {
            CollapsedState -> BottomSheetBehavior.STATE_COLLAPSED
            DraggingState -> BottomSheetBehavior.STATE_DRAGGING
            ExpandedState -> BottomSheetBehavior.STATE_EXPANDED
            HiddenState -> BottomSheetBehavior.STATE_HIDDEN
            HalfExpandedState -> BottomSheetBehavior.STATE_HALF_EXPANDED
            SettlingState -> BottomSheetBehavior.STATE_SETTLING
        }
    }

    companion object {
        /**
         * Inverse of toBehaviorState: for each object x, fromBehaviorState(x.toBehaviorState())
         * returns x. Any other integer throws IllegalArgumentException, so callers get no fallback
         * state.
         */
        fun fromBehaviorState(behaviorState: Int): BottomSheetState {
            return when (behaviorState) {
                BottomSheetBehavior.STATE_COLLAPSED -> CollapsedState
                BottomSheetBehavior.STATE_DRAGGING -> DraggingState
                BottomSheetBehavior.STATE_EXPANDED -> ExpandedState
                BottomSheetBehavior.STATE_HIDDEN -> HiddenState
                BottomSheetBehavior.STATE_HALF_EXPANDED -> HalfExpandedState
                BottomSheetBehavior.STATE_SETTLING -> SettlingState
                else -> throw IllegalArgumentException("Unsupported state when converting from BottomSheetBehavior.State to local BottomSheetState")
            }
        }
    }
}
