/*
 * Shows a non-cancelable alert with fixed title and message resources, built through the injected
 * dialog factory, and its OK button dismisses the whole fragment. themedAlertDialog must be
 * injected before onCreateDialog runs, or the lateinit access throws.
 */
package app.offline4

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import app.alertdialog.ThemedDialogFragment
import app.res.AlertDialogFactory
import app.res.ResourceIds2
import javax.inject.Inject

/**
 * Non-cancelable alert dialog with a single OK button.
 */
class ThemedAlertDialogFragment : ThemedDialogFragment() {
    @Inject
    lateinit var themedAlertDialog: AlertDialogFactory

    private fun onOkClicked(di: DialogInterface?, which: Int) {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The superclass dialog is discarded; the dialog from the factory is returned instead.
        super.onCreateDialog(savedInstanceState)
        val context = requireContext()
        val alertDialog = themedAlertDialog.newBuilder(context)
            .setTitle(ResourceIds2.alertDialogTitle)
            .setMessage(ResourceIds2.alertDialogMessage)
            .setPositiveButton(android.R.string.ok) { dialog, which ->
                onOkClicked(dialog, which)
            }
            .setCancelable(false)
            .create()

        return alertDialog
    }

    companion object {
        /**
         * No arguments bundle is set, because all the dialog's text comes from fixed resources.
         */
        fun create(): ThemedAlertDialogFragment {
            return ThemedAlertDialogFragment()
        }
    }
}
