package dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper

/**
 * Shows dialogs only while their activity can still host a window. A dialog shown for a finishing
 * or destroyed activity would throw a BadTokenException, so such a request is dropped.
 */
object DialogHelper {
    @JvmStatic
    fun show(dialog: Dialog) {
        val activity = dialog.context.findActivity()
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) return
        dialog.show()
    }

    /**
     * Dialogs wrap their activity in one or more theme wrappers, so the chain is followed down to
     * the activity; a dialog without one (an application context) is shown as it is.
     */
    private fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext?.findActivity()
        else -> null
    }
}

/**
 * Shows this dialog through [DialogHelper.show], so it is skipped when its activity is going away.
 */
fun Dialog.showDialog() = DialogHelper.show(this)
