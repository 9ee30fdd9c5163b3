package com.zennetec.mobilesky.ui.offline

import android.content.DialogInterface

/**
 * A dialog whose positive button notifies the controller that it was dismissed.
 */
class ActionDialogFragment : OfflineSyncBaseFragment() {
    /**
     * Must be assigned before the positive button is pressed, or accessing it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var controller: Callbacks

    override
    fun onPositiveClick(dialog: DialogInterface, which: Int) {
        controller.onDialogDismissed()
    }
}
