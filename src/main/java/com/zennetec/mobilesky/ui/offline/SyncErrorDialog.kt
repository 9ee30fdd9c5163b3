/*
 * Shows a themed sync error dialog whose positive button reports back through the given Callbacks'
 * onDialogDismissed, while its negative button does nothing.
 */
package com.zennetec.mobilesky.ui.offline

import android.content.DialogInterface
import app.res.ResourceIdsF

class SyncErrorDialog(
        private val controller: OfflineSyncBaseFragment.Callbacks, title: String?,
        message: String?,
        positiveMessage: String?,
        negativeMessage: String?
) : OfflineSyncBaseFragment() {

    /**
     * The arguments and dialog_theme are set at construction, before the fragment is shown.
     */
    init {
        setDialogArgumentsWithTheme(
                title,
                message,
                positiveMessage,
                negativeMessage,
                ResourceIdsF.dialog_theme
        )
    }

    override fun onNegativeClick(dialog: DialogInterface?, which: Int) {
        // No action needed for this dialog's negative button
    }
    override fun onPositiveClick(dialog: DialogInterface?, which: Int) {
        controller.onDialogDismissed()
    }
}
