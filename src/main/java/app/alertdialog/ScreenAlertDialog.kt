/*
 * Shows a themed alert built from a ScreenAlertModel and reports the user's choice to an optional
 * ActionListener. A caller builds it with createFromModel, attaches a listener through
 * setListener, then calls show. A positive click calls onConfirm and a negative click calls
 * onCancel, and each then dismisses the dialog.
 */
package app.alertdialog

import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.res.ResourceIdsF
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertModel

class ScreenAlertDialog : ThemedDialogFragment() {
    /**
     * Kept only in this field and not in the arguments, so an instance that the fragment manager
     * recreates has no listener until setListener is called again.
     */
    private var listener: ActionListener? = null

    companion object {
        @JvmStatic
        fun createFromModel(screenAlertModel: ScreenAlertModel): ScreenAlertDialog {
            val instance = ScreenAlertDialog()
            instance.setDialogArgumentsWithTheme(
                screenAlertModel.name,
                screenAlertModel.message,
                screenAlertModel.primaryButton?.label,
                screenAlertModel.dismissButton?.label,
                ResourceIdsF.dialogTheme
            )
            return instance
        }
    }

    fun setListener(listener: ActionListener?) {
        this.listener = listener
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val transaction: FragmentTransaction = manager.beginTransaction()
        transaction.add(this, tag)
        // Commits even if the host state was already saved, so show does not throw for that
        // reason, but the added dialog can be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    override fun onPositiveClick(dialog: DialogInterface?, which: Int) {
        // With no listener set, the click only dismisses.
        listener?.onConfirm()
        dismiss()
    }

    override fun onNegativeClick(dialog: DialogInterface, which: Int) {
        listener?.onCancel()
        dismiss()
    }

    interface ActionListener {
        fun onConfirm()
        fun onCancel()
    }
}
