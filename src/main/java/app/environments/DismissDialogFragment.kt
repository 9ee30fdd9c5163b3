/*
 * A themed dialog fragment whose positive button click just dismisses the dialog.
 */
package app.environments

import android.content.DialogInterface
import app.alertdialog.ThemedDialogFragment

class DismissDialogFragment : ThemedDialogFragment() {

    override fun onPositiveClick(dialog: DialogInterface?, which: Int) {
        dismiss()
    }

    companion object {

    }
}
