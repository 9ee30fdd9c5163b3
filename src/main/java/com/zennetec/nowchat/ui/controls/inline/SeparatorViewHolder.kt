/*
 * Shows a themed divider with no enter or exit animation. The divider is styled only after theme
 * has supplied a ThemingManager. theme stores the manager and applies it at once, and each bind
 * reapplies it without reading the model.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.view.ViewPropertyAnimator
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlSeparatorBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InflatedLayoutInlineControlViewHolder
import com.zennetec.nowchat.ui.models.InlineViewModel

/**
 * View holder for a separator
 */
class SeparatorViewHolder(
    inlineControlContainerBinding: InlineControlContainerBinding,
    composeView: ComposeView
) : InflatedLayoutInlineControlViewHolder(
    inlineControlContainerBinding,
    R.layout.inline_control_separator,
    composeView
) {

    // Our logic for the inflated view
    private val binding = InlineControlSeparatorBinding.bind(holderView)

    /**
     * Null until theme is called; before that, applyTheme does nothing.
     */
    private var themingManager: ThemingManager? = null

    private fun applyTheme() {
        themingManager?.run {themeSeparator(binding.divider)}
    }

    /**
     * Returning null from both animation hooks leaves the separator static when it appears and
     * disappears.
     */
    override fun animateIn(): ViewPropertyAnimator? = null
    override fun animateOut(): ViewPropertyAnimator? = null

    /**
     * Ignores the model, the click handler and the recycler view, and does not call super. It only
     * restyles the divider.
     */
    override fun bind(inlineViewModel: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {
        applyTheme()
    }

    override fun theme(themingManager: ThemingManager) {
        this.themingManager = themingManager
        applyTheme()
    }
}
