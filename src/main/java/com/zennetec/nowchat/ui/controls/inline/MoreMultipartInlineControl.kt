/*
 * Renders one themed button for a MoreMultipartViewModel. The holder grows from the centre when
 * animated in. Tapping the button runs the list's onClick callback and then hands the model to
 * UIInteractionHandler. Theming can arrive before or after bind: theme stores the manager and
 * applies it at once, and bind applies it again whenever one is stored.
 */
package com.zennetec.nowchat.ui.controls.inline

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlMoreMultipartBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InflatedLayoutInlineControlViewHolder
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.MoreMultipartViewModel
import javax.inject.Inject

// Allows injection of UIInteractionHandler
class MoreMultipartInlineControl @Inject constructor(
    val uiInteractionHandler: UIInteractionHandler
) : InlineControl {

    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): MoreMultipartViewHolder = MoreMultipartViewHolder(inlineControlContainerBinding, composeView)

    inner class MoreMultipartViewHolder(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ) : InflatedLayoutInlineControlViewHolder(
        containerBinding = inlineControlContainerBinding,
        layoutId = R.layout.inline_control_more_multipart,
        composeView = composeView,
        growFrom = InlineControlViewHolder.GrowFrom.Center
    ) {
        // Stays null until theme is called; bind skips styling while it is null.
        private var themingManager: ThemingManager? = null
        private val binding = InlineControlMoreMultipartBinding.bind(holderView)

        private fun applyTheme(themingManager: ThemingManager) {
            themingManager.themeButtonTextView(binding.button)
        }

        override fun bind(
            inlineViewModel: InlineViewModel?,
            recyclerView: RecyclerView,
            onClick: () -> Unit
        ) {
            // Styling is reapplied on every bind, so a recycled holder keeps the current theme.
            themingManager?.run {
                applyTheme(this)
            }

            (inlineViewModel as? MoreMultipartViewModel)?.run {
                // Inside run, text and this refer to the MoreMultipartViewModel, not the holder.
                // Models of any other type leave the previous text and listener in place.
                binding.button.text = text
                // Setting a listener replaces the old one, so a recycled holder reacts only to the
                // model it was last bound to.
                binding.button.setOnClickListener {
                    onClick()
                    // Passes the view model itself, with the flag true, after the list callback
                    // has run.
                    uiInteractionHandler.handleInlineViewModel(this, true)
                }
            }
        }

        override fun theme(themingManager: ThemingManager) {
            this.themingManager = themingManager
            applyTheme(themingManager)
        }
    }
}
