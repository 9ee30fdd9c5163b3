/*
 * Each call builds a fresh controller, which re-hides the sheet and adds another state callback to
 * that view's behavior.
 */
package app.bottomsheet

import android.view.View

class BottomSheetFactoryImpl : BottomSheetFactory {

    override fun <BottomSheetView : View> createBottomSheetController(bottomSheetView: BottomSheetView): BottomSheetController {

        return BottomSheetControllerImpl(
            bottomSheetView = bottomSheetView
        )
    }
}
