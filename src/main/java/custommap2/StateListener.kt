/*
 * Callback contract that is handed each new BottomSheetState when the bottom sheet changes.
 */
package custommap2

import app.bottomsheet.BottomSheetState

interface StateListener {
    fun onBottomSheetStateChanged(state: BottomSheetState)
}
