/*
 * Wraps a view's BottomSheetBehavior and keeps a StateFlow in step with it. During construction
 * the behavior is looked up from the view, made hideable and forced hidden. It is also given a
 * callback that writes every reported state into the flow. The init block then pushes the
 * behavior's current state back through applyState, so the flow starts out matching it. Later
 * state requests also go through applyState, which updates the behavior and the flow together; the
 * other setters pass straight to the behavior.
 */
package app.bottomsheet

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.MutableStateFlow

class BottomSheetControllerImpl<BottomSheetView : View>(
    bottomSheetView: BottomSheetView
) : BottomSheetController {

    /**
     * BottomSheetBehavior.from throws if the view's layout params carry no BottomSheetBehavior, so
     * the view must already sit under a CoordinatorLayout with that behavior.
     */
    private val behavior = createBehavior(bottomSheetView)

    override val state = MutableStateFlow<BottomSheetState>(BottomSheetState.HiddenState)

    private var draggable: Boolean = false

    init {
        // Runs after both fields exist. configureBehavior has already hidden the sheet, so this
        // maps STATE_HIDDEN back and the flow starts at HiddenState.
        applyState(BottomSheetState.fromBehaviorState(behavior.state))
    }

    private fun createBehavior(view: BottomSheetView): BottomSheetBehavior<BottomSheetView> {
        val behavior =
            BottomSheetBehavior.from(view)
        val context = view.context
        configureBehavior(behavior, context)
        addStateCallback(behavior, context)
        return behavior
    }

    private fun configureBehavior(
        behavior: BottomSheetBehavior<BottomSheetView>,
        context: Context
    ) {
        behavior.isHideable = true

        // Start hidden
        behavior.state = BottomSheetState.HiddenState.toBehaviorState()
    }

    private fun addStateCallback(behavior: BottomSheetBehavior<BottomSheetView>, context: Context) {
        // Mirror the behavior's state changes into the state flow
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // An unmapped behavior code makes fromBehaviorState throw here, inside the
                // behavior's callback.
                state.value = BottomSheetState.fromBehaviorState(newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    private fun applyState(state: BottomSheetState) {
        behavior.setState(
            state.toBehaviorState()
        )

        // Setting the flow directly lets collectors see the requested state at once. For example,
        // setState(ExpandedState) from hidden emits Expanded immediately, and the callback may
        // then emit Settling followed by Expanded as the sheet moves.
        this.state.value = state
    }

    private fun applyPeekHeight(peekHeight: Int) {
        // Zero is ignored and the current peek height stays. Any other value, negative included,
        // goes to the behavior with animation on.
        if (peekHeight == 0) return
        behavior.setPeekHeight(peekHeight, true)
    }

    override fun setState(state: BottomSheetState) {
        applyState(state)
    }

    override fun setPeekHeight(peekHeight: Int) {
        applyPeekHeight(peekHeight)
    }

    override fun setHideable(hideable: Boolean) {
        behavior.isHideable = hideable
    }

    override fun enableDragging() {
        draggable = true
        behavior.isDraggable = true
    }

    override fun disableDragging() {
        draggable = false
        behavior.isDraggable = false
    }

    companion object
}
