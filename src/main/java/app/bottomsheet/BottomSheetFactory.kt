/*
 * Creates a BottomSheetController bound to a given view.
 */
package app.bottomsheet

import android.view.View

interface BottomSheetFactory {

    fun <BottomSheetView : View> createBottomSheetController(bottomSheetView: BottomSheetView): BottomSheetController
}
