/*
 * Shows a single skip-question button as an inline chat control. configure returns a holder that
 * inflates the skip layout into the container, growing from the centre. theme stores a
 * ThemingManager and styles the button. bind then re-applies any stored theme and sets the label
 * from a SkipQuestionButtonViewModel. Each click runs the caller's onClick first and then reports
 * the skip to uiInteractionHandler.
 */
package com.zennetec.nowchat.ui.controls.inline

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlSkipQuestionMessageBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InflatedLayoutInlineControlViewHolder
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.SkipQuestionButtonViewModel
import javax.inject.Inject

class SkipQuestionButtonControl @Inject constructor(
    val uiInteractionHandler: UIInteractionHandler,
    val themingManager: ThemingManager
) : InlineControl {
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): InlineControlViewHolder {
        return SkipQuestionButtonViewHolder(inlineControlContainerBinding, composeView)
    }

    internal inner class SkipQuestionButtonViewHolder(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ) : InflatedLayoutInlineControlViewHolder(
        inlineControlContainerBinding,
        layoutId = R.layout.inline_control_skip_question_message,
        composeView = composeView,
        growFrom = InlineControlViewHolder.GrowFrom.Center
    ) {
        /**
         * Bound to holderView, the view inflated from the skip layout.
         */
        private val binding = InlineControlSkipQuestionMessageBinding.bind(holderView)

        /**
         * Stays null until theme runs, so bind restyles the button only after a manager has been
         * stored.
         */
        private var themingManager: ThemingManager? = null

        override fun bind(
            inlineViewModel: InlineViewModel?,
            recyclerView: RecyclerView,
            onClick: () -> Unit
        ) {
            themingManager?.let { applyTheme(it) }

            // For a null or different model, bind returns here and leaves the text and click
            // listener from any earlier bind in place.
            val skipQuestionModel = inlineViewModel as? SkipQuestionButtonViewModel ?: return

            val label = skipQuestionModel.skipQuestionButtonText
            binding.skipQuestionButton.text = label
            // Both fields hold the label, so a label of "Skip" gives an Option with displayValue
            // "Skip" and value "Skip".
            val option = Option(
                displayValue = label,
                value = label
            )

            binding.skipQuestionButton.setOnClickListener {
                onClick()
                // If messageId is null, an empty id is passed instead.
                uiInteractionHandler.handleSkipQuestion(
                    skipQuestionModel.id.messageId ?: "",
                    option
                )
            }
        }

        private fun applyTheme(themingManager: ThemingManager) {
            themingManager.themeButtonSecondary(binding.skipQuestionButton)
        }

        override fun theme(themingManager: ThemingManager) {
            // Kept so that later bind calls on this holder can re-apply the same styling.
            this.themingManager = themingManager
            applyTheme(themingManager)
        }
    }
}
