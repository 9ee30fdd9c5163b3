/*
 * Shows a dialog with an error title and message. Its refresh button asks the injected UI
 * interaction handler to reload the conversation, and its cancel button dismisses the dialog. The
 * dialog gets right-to-left support when built and is themed through the theming manager after it
 * appears.
 */
package com.zennetec.nowchat.ui

import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope

import com.zennetec.nowchat.R
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.utilities.addRtlSupport

import dagger.android.support.DaggerDialogFragment

import javax.inject.Inject

class ErrorDialogFragment : DaggerDialogFragment() {
    @Inject
    lateinit var themingManager: ThemingManager

    @Inject
    lateinit var uiInteractionHandler: UIInteractionHandler

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(R.string.error_dialog_title))
        builder.setMessage(getString(R.string.error_dialog_message))
        builder.setPositiveButton(R.string.error_dialog_refresh_button) { _, _ ->
            uiInteractionHandler.refreshConversation()
        }
        builder.setNegativeButton(android.R.string.cancel) { _, _ ->
            dismiss()
        }
        // RTL support is added before the dialog is returned, so it applies from the first show.
        val dialog = builder.create().also { it.addRtlSupport() }

        // Theme the dialog with the current colors once it is shown
        dialog.setOnShowListener {
            themingManager.collectThemeWithLifecycle(lifecycleScope, lifecycle) {
                themingManager.themeAlertDialog(dialog)
            }
        }
        return dialog
    }
}
