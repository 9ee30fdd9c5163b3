package dialogs

import android.app.Dialog
import app.ui4.showDialogSafely

/**
 * Shows dialogs only while their activity can still host a window (see [showDialogSafely]).
 */
object DialogHelper {
    @JvmStatic
    fun show(dialog: Dialog) = dialog.showDialogSafely()
}

/**
 * Shows this dialog through [DialogHelper.show], so it is skipped when its activity is going away.
 */
fun Dialog.showDialog() = DialogHelper.show(this)
