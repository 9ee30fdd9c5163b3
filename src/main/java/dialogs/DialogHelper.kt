package dialogs

import android.app.Dialog
import app.ui4.setLocaleTextDirection
import app.ui4.showDialogSafely

/**
 * Shows dialogs only while their activity can still host a window (see [showDialogSafely]).
 */
object DialogHelper {
    /** Readies a built dialog before it is themed and shown: its text follows the locale's direction. */
    @JvmStatic
    fun prepare(dialog: Dialog) = dialog.setLocaleTextDirection()

    @JvmStatic
    fun show(dialog: Dialog) = dialog.showDialogSafely()
}

/**
 * Shows this dialog through [DialogHelper.show], so it is skipped when its activity is going away.
 */
fun Dialog.showDialog() = DialogHelper.show(this)
