/*
 * Contract for a bottom sheet: observe its state as a flow, and set its state, peek height, hiding
 * and dragging.
 */
package app.bottomsheet

import kotlinx.coroutines.flow.StateFlow

interface BottomSheetController {

    val state: StateFlow<BottomSheetState>

    fun setState(state: BottomSheetState)

    fun setPeekHeight(peekHeight: Int)

    fun setHideable(hideable: Boolean)

    fun enableDragging()

    fun disableDragging()
}
