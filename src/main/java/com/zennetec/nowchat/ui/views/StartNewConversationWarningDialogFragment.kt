/*
 * Shows a confirmation dialog before a new conversation starts. Confirming logs an analytics
 * event, runs onYesSelectedCallback, then asks uiInteractionHandler to end the conversation. The
 * negative button runs onNoSelectedCallback. Theming is applied once the dialog is shown, through
 * a collection tied to the fragment's lifecycle.
 */
package com.zennetec.nowchat.ui.views

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.R
import com.zennetec.nowchat.TrackEvent
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.utilities.addRtlSupport
import dagger.android.support.DaggerDialogFragment
import javax.inject.Inject

class StartNewConversationWarningDialogFragment @Inject constructor() : DaggerDialogFragment() {

    /**
     * Both default to no-ops, so callers need set only the ones they use.
     */
    var onYesSelectedCallback: () -> Unit = {}
    var onNoSelectedCallback: () -> Unit = {}

    @Inject
    lateinit var uiInteractionHandler: UIInteractionHandler

    @Inject
    lateinit var themingManager: ThemingManager

    @Inject
    lateinit var nowChat: NowChat

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val builder = AlertDialog.Builder(requireContext())
        // One listener serves both buttons; any value other than BUTTON_POSITIVE takes the no
        // path.
        val dialogOnClick = DialogInterface.OnClickListener { _, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    nowChat.nowChatCallback.trackAnalyticsEvent(TrackEvent.CHAT_END_CONVERSATION)
                    onYesSelectedCallback()
                    uiInteractionHandler.endConversation()
                }
                else -> {
                    onNoSelectedCallback()
                }
            }
        }
        builder.setPositiveButton(R.string.start, dialogOnClick)
        builder.setNegativeButton(R.string.cancel, dialogOnClick)
        builder.setTitle(getString(R.string.start_new_conversation))
        builder.setMessage(getString(R.string.start_conversation_warning))
        val dialog = builder.create()
        dialog.addRtlSupport()

        // The theme is applied in the show listener, once the dialog's views exist, and again each
        // time collectThemeWithLifecycle runs the block.
        dialog.setOnShowListener {
            themingManager.collectThemeWithLifecycle(lifecycleScope, lifecycle) {
                themingManager.themeAlertDialog(dialog)
            }
        }
        return dialog
    }
}
