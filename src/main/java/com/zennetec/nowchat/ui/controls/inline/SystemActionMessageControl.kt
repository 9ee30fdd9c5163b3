/*
 * Shows a system action message as an end-aligned inline chat item, through a view holder that
 * inflates its own layout into the shared container. configure builds the holder. theme stores the
 * theming manager and styles the text view at once. bind sets the message text and applies the
 * stored theme again. Because bind restyles only when a manager is already stored, the text ends
 * up styled whether theme runs before or after bind.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InflatedLayoutInlineControlViewHolder
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.SystemActionMessageViewModel
import javax.inject.Inject

class SystemActionMessageControl @Inject constructor() : InlineControl {

    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): SystemActionMessageViewHolder {
        return SystemActionMessageViewHolder(inlineControlContainerBinding, composeView)
    }

    inner class SystemActionMessageViewHolder(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ) :
        InflatedLayoutInlineControlViewHolder(
            inlineControlContainerBinding,
            R.layout.inline_control_system_action_message,
            composeView,
            InlineControlViewHolder.GrowFrom.End
        ) {
        /**
         * Stays null until theme is called, and bind skips restyling while it is null.
         */
        var themingManager: ThemingManager? = null

        private val systemMessageTextView =
            holderView.findViewById<TextView>(R.id.system_message_text_view)!!

        private fun applyTheme(themingManager: ThemingManager) {
            themingManager.themeWaitingForAgentTextView(systemMessageTextView)
        }

        override fun bind(
            inlineViewModel: InlineViewModel?,
            recyclerView: RecyclerView,
            onClick: () -> Unit
        ) {
            // This is a safe cast, so a null model or any other model type clears the text view
            // instead of throwing.
            val viewModel = inlineViewModel as? SystemActionMessageViewModel
            systemMessageTextView.text = viewModel?.message
            themingManager?.apply { applyTheme(this) }
        }

        override fun theme(themingManager: ThemingManager) {
            this.themingManager = themingManager

            applyTheme(themingManager)
        }
    }
}
