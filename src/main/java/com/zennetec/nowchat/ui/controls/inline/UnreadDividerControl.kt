package com.zennetec.nowchat.ui.controls.inline

import android.view.ViewPropertyAnimator
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineUnreadDividerControlBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InflatedLayoutInlineControlViewHolder
import com.zennetec.nowchat.ui.models.InlineViewModel
import javax.inject.Inject

/**
 * Control for the divider above the first unread message.
 */
class UnreadDividerControl @Inject constructor() : InlineControl {

    override fun configure(inlineControlContainerBinding: InlineControlContainerBinding, composeView: ComposeView): UnreadDividerViewHolder {
        return UnreadDividerViewHolder(inlineControlContainerBinding, composeView)
    }

    /**
     * View holder for the unread divider: a line and the "new messages" label, themed like a
     * separator and the primary text.
     */
    class UnreadDividerViewHolder(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ) : InflatedLayoutInlineControlViewHolder(
        inlineControlContainerBinding,
        R.layout.inline_unread_divider_control,
        composeView
    ) {
        private val binding = InlineUnreadDividerControlBinding.bind(holderView)

        private var themingManager: ThemingManager? = null

        /**
         * This does nothing until theme() has supplied a ThemingManager.
         */
        private fun applyTheme() {
            themingManager?.run {
                themeSeparator(binding.divider)
                themeTextViewPrimary(binding.newMessageTextView)
            }
        }

        /**
         * Like a separator, the divider appears and disappears without the shared view animations.
         */
        override fun animateIn(): ViewPropertyAnimator? = null
        override fun animateOut(): ViewPropertyAnimator? = null

        override fun bind(inlineViewModel: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {
            applyTheme()
        }

        override fun theme(themingManager: ThemingManager) {
            this.themingManager = themingManager
            applyTheme()
        }
    }
}
