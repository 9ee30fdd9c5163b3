/*
 * Builds themed AlertDialogs for confirmation, info and permission prompts. Each dialog starts
 * from the injected factory's builder and is then filled with resource strings, buttons and RTL
 * support. The delete, discard and remove dialogs use the destructive style and pass each button's
 * DialogInterface to the caller's callbacks. The info dialog's only button dismisses it, and the
 * permission dialog can send the user to the app's system settings page. Every call creates a new
 * dialog, which the caller shows.
 */
package app.common

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.zennetec.nowchat.utilities.addRtlSupport

import app.res.AlertDialogFactory
import app.res.ResourceIds
import app.res.ThemedDialogStyleOptions

import javax.inject.Inject

public class DialogBuilder @Inject constructor(private val themedAlertDialog: AlertDialogFactory) {

    fun createDeleteDialog(
        context: Context,
        onCancelClicked: (DialogInterface) -> Unit,
        onDeleteClicked: (DialogInterface) -> Unit
    ): AlertDialog
    {
        // The destructive style option marks this confirmation as one that deletes something; the
        // negative and positive buttons map to the two callbacks.
        var deleteDialog = themedAlertDialog.newBuilder(context, ThemedDialogStyleOptions(isDestructive = true)).create()
        deleteDialog.apply {
            setTitle(context.getString(ResourceIds.deleteDialogTitle))
            setMessage(context.getString(ResourceIds.deleteDialogMessage))

            // The which-button index is ignored, so only the DialogInterface reaches the callback,
            // letting it act on or dismiss the dialog.
            setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(ResourceIds.cancel)) { di: DialogInterface, i: Int -> onCancelClicked(di)}

            setButton(AlertDialog.BUTTON_POSITIVE, context.getString(ResourceIds.delete))
            { di: DialogInterface, i: Int -> onDeleteClicked(di)}
            addRtlSupport()
        }
        return deleteDialog
    }

    fun createDiscardDialog(
        context: Context,
        onCancelClicked: (DialogInterface) -> Unit,
        onDeleteClicked: (DialogInterface) -> Unit
    ): AlertDialog
    {
        // Built the same way as the delete dialog but with the discard title and message; the
        // confirm button reuses the delete label and the onDeleteClicked callback.
        var deleteDialog = themedAlertDialog.newBuilder(context, ThemedDialogStyleOptions(isDestructive = true)).create()
        deleteDialog.apply {
            setTitle(context.getString(ResourceIds.discardDialogTitle))
            setMessage(context.getString(ResourceIds.discardDialogMessage))

            setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(ResourceIds.cancel))
                { di: DialogInterface, i: Int -> onCancelClicked(di)}

            setButton(AlertDialog.BUTTON_POSITIVE, context.getString(ResourceIds.delete))
            { di: DialogInterface, i: Int -> onDeleteClicked(di)}
            addRtlSupport()
        }
        return deleteDialog
    }

    fun createRemoveDialog(
        context: Context,
        onCancelClicked: (DialogInterface) -> Unit,
        onDeleteClicked: (DialogInterface) -> Unit
    ): AlertDialog
    {
        // The remove variant of the same destructive confirmation, which also confirms through the
        // delete label.
        var removeDialog = themedAlertDialog.newBuilder(context, ThemedDialogStyleOptions(isDestructive = true)).create()
        removeDialog.apply {
            setTitle(context.getString(ResourceIds.removeDialogTitle))
            setMessage(context.getString(ResourceIds.removeDialogMessage))

            setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(ResourceIds.cancel)) { di: DialogInterface, i: Int -> onCancelClicked(di)}

            setButton(AlertDialog.BUTTON_POSITIVE, context.getString(ResourceIds.delete))
            { di: DialogInterface, i: Int -> onDeleteClicked(di)}
            addRtlSupport()
        }
        return removeDialog
    }

    fun createInfoDialog(context: Context): AlertDialog
    {
        // Uses the default style options and has a single button that only dismisses the dialog.
        var infoDialog = themedAlertDialog.newBuilder(context).create()
        infoDialog.apply {
            setTitle(context.getString(ResourceIds.infoDialogTitle))
            setMessage(context.getString(ResourceIds.infoDialogMessage))

            setButton(AlertDialog.BUTTON_POSITIVE, context.getString(ResourceIds.infoDialogButton)) { di: DialogInterface, i: Int -> di.dismiss()}
            addRtlSupport()
        }
        return infoDialog
    }

    fun createPermissionDialog(fragment: Fragment, context: Context, message: String): androidx.appcompat.app.AlertDialog
    {
        // No title is set, so the caller's message has to carry the whole explanation.
        var dialog = themedAlertDialog.newBuilder(context).create()
        dialog.apply {
            setMessage(message)

            setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(ResourceIds.cancel)) { di: DialogInterface, i: Int ->
                di.dismiss()
            }

            setButton(AlertDialog.BUTTON_POSITIVE, context.getString(ResourceIds.openSettings)) { di, i ->
                di.dismiss()
                // Dismisses first, then opens the system details screen for this app so the user
                // can grant the permission by hand.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val packageName = context.packageName
                // The settings action expects a package-scheme URI that names the app, here
                // "package:" followed by the context's package name.
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                // Launched through the fragment, so the result comes back to that fragment's
                // onActivityResult with this request code.
                fragment.startActivityForResult(intent, 5925)
            }
            addRtlSupport()
        }
        return dialog
    }
}
