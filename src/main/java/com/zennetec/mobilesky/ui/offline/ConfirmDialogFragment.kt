/*
 * Shows a non-cancelable, themed dialog with no negative label, whose positive button asks the
 * controller fragment to retry.
 */
package com.zennetec.mobilesky.ui.offline

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import app.res.ResourceIdsF

/**
 * A non-cancelable confirmation dialog whose positive button triggers a retry.
 */
class ConfirmDialogFragment(
    controller: Fragment,
    title: String?,
    message: String?,
    positiveMessage: String?
) : OfflineSyncBaseFragment() {

    /**
     * The cast throws ClassCastException at construction if the given fragment does not implement
     * Callbacks.
     */
    private val controller = controller as Callbacks

    init {
        setDialogArgumentsWithTheme(
            title, message, positiveMessage, null, ResourceIdsF.dialogTheme
        )
        isCancelable = false
    }

    override
    fun onPositiveClick(dialog: DialogInterface, which: Int) = controller.onRetry()

}
