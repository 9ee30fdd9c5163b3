package com.zennetec.mobilesky.utils

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.view.Window
import androidx.appcompat.app.AlertDialog
import com.zennetec.nowchat.utilities.addRtlSupport
import app.res.StringResources
import dialogs.DialogHelper
import javax.inject.Inject
import app.res.AlertDialogFactory

/**
 * Utility class for presenting dialogs to the user and to manage the presentation of this dialog.
 */
class DialogPresenter @Inject constructor(private val themedAlertDialog: AlertDialogFactory) {
    /**
     * Holds at most one dialog at a time; a new presentation replaces it, and dismissal resets it
     * to null.
     */
    private var dialog: AlertDialog? = null

    /**
     * Presents a dialog to the user.
     *
     * @param builder An [AlertDialog.Builder] instance.
     * @param shouldShowTitle An indicator to show the dialog title or not.
     */
    private fun showDialog(builder: AlertDialog.Builder, shouldShowTitle: Boolean) {
        // Always posted to the main looper, so callers may present from any thread; building and
        // showing happen later, not during this call.
        Handler(Looper.getMainLooper()).post {
            configureDialog(builder, this, shouldShowTitle)
        }
    }

    /**
     * Presents a named dialog to the user. Named dialogs include an application name.
     *
     * @param context A [Context] instance.
     * @param appName The application name to include in the named dialog.
     */
    fun showNamedDialog(context: Context, appName: String?) {
        val builder = themedAlertDialog.newBuilder(context)
        builder.setTitle(StringResources.namedDialogTitle)
        // A null or empty appName falls back to the default app name resource, so the message
        // never gets a blank name.
        val title = appName.let { if (it.isNullOrEmpty()) context.getString(StringResources.defaultAppName) else it }
        builder.setMessage(context.getString(StringResources.namedDialogMessage, title))
        showDialog(builder, true)
    }

    /**
     * Presents a simple alert dialog to the user.
     *
     * @param context A [Context] instance to use to present the dialog.
     */
    fun showSimpleDialog(context: Context) {
        val builder = themedAlertDialog.newBuilder(context)
        builder.setMessage(StringResources.simpleDialogMessage)
        showDialog(builder, false)
    }

    /**
     * Presents a titled alert dialog to the user.
     *
     * @param context A [Context] instance.
     */
    fun showTitledDialog(context: Context) {
        val builder = themedAlertDialog.newBuilder(context)
        builder.setTitle(StringResources.titledDialogTitle)
        builder.setMessage(StringResources.titledDialogMessage)
        showDialog(builder, true)
    }

    companion object {
        /**
         * Helper method to prepare and show the dialog.
         *
         * @param builder An [AlertDialog.Builder] instance.
         * @param dialogPresenter The [DialogPresenter] instance.
         * @param shouldShowTitle A [Boolean] indicating whether the title should be shown.
         */
        private fun configureDialog(
            builder: AlertDialog.Builder,
            dialogPresenter: DialogPresenter,
            shouldShowTitle: Boolean
        ) {
            // The positive button is added to the builder before create(), because buttons set
            // afterwards would not be part of the created dialog.
            builder.setPositiveButton(
                StringResources.positiveButton,
                DialogInterface.OnClickListener { dialog: DialogInterface, position: Int ->
                    dismissOnClick(dialog, position)
                }
            )

            // Any dialog still showing is dismissed first, so a second request replaces the first
            // instead of stacking on top of it.
            dialogPresenter.dialog?.run {
                if (isShowing) dialogPresenter.dialog?.dismiss()
            }

            // The reference is replaced before the old dialog's dismiss callback may run, so that
            // callback can clear it to null.
            dialogPresenter.dialog = builder.create()
            dialogPresenter.dialog?.run {
                dialogPresenter.dialog?.addRtlSupport()
            }

            // Clear the stored dialog reference once it is dismissed.
            dialogPresenter.dialog?.setOnDismissListener { dialog: DialogInterface? ->
                clearDialogOnDismiss(dialogPresenter, dialog)
            }

            // requestWindowFeature must come before the dialog is shown; once content exists, the
            // feature can no longer be changed.
            if (!shouldShowTitle) dialogPresenter.dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogPresenter.dialog?.run {
                DialogHelper.show(this)
            }
        }

        /**
         * An event handler to call when a dialog is explicitly dismissed.
         *
         * @param dialog A [DialogInterface] instance.
         * @param position A [Int] indicating the clicked button. (Currently unused).
         */
        private fun dismissOnClick(dialog: DialogInterface, position: Int) {
            dialog.dismiss()
        }

        /**
         * An event handler to call when a dialog is dismissed.
         *
         * @param dialogPresenter The [DialogPresenter] instance.
         * @param dialog A [DialogInterface] instance.
         */
        private fun clearDialogOnDismiss(dialogPresenter: DialogPresenter, dialog: DialogInterface?) {
            // Clears the reference whichever dialog was dismissed; the dialog argument is not
            // compared against the stored one.
            dialogPresenter.dialog = null
        }
    }
}
