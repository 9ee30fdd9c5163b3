/*
 * Shows a confirmation dialog with caller-supplied title, message and button labels, and runs the
 * matching callback when a button is pressed. onCreateDialog reads the text fields and callbacks
 * once, so they must be set before the dialog is shown. Later changes do not update an existing
 * dialog.
 */
package com.zennetec.nowchat.ui.views

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.utilities.addRtlSupport
import dagger.android.support.DaggerDialogFragment
import javax.inject.Inject

/**
 * Dialog fragment for asking a user if they are sure they are wanting to close their chat
 */
internal class ChatClosePromptDialogFragment @Inject constructor() : DaggerDialogFragment() {
    @Inject
    lateinit var nowChat: NowChat

    @Inject
    lateinit var uiInteractionHandler: UIInteractionHandler

    @Inject
    lateinit var themingManager: ThemingManager

    /**
     * Both default to no-ops, so a button whose callback is unset simply closes the dialog.
     */
    var onYesSelectedCallback: () -> Unit = {}
    var onNoSelectedCallback: () -> Unit = {}

    var header = ""
    var message = ""
    var positiveButton = ""
    var negativeButton = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val dialog = AlertDialog.Builder(requireContext()).apply {
            setPositiveButton(positiveButton) { _, _ ->
                onYesSelectedCallback.invoke()
            }
            setNegativeButton(negativeButton) { _, _ ->
                onNoSelectedCallback.invoke()
            }
            setTitle(header)
            setMessage(message)
        }.create().also { it.addRtlSupport() }

        // Theme collection is bound to this fragment's lifecycleScope and lifecycle. Its block
        // applies the theme to the dialog built above.
        themingManager.collectThemeWithLifecycle(lifecycleScope, lifecycle) {
            themingManager.themeAlertDialog(dialog)
        }

        return dialog
    }
}
