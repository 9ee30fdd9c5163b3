/*
 * Placeholder view holder that inflates the empty inline layout and then ignores its data, since
 * both binding and theming do nothing.
 */
package com.zennetec.nowchat.ui.controls.inline

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InflatedLayoutInlineControlViewHolder
import com.zennetec.nowchat.ui.models.InlineViewModel

internal class EmptyInlineViewHolder(
    inlineControlContainerBinding: InlineControlContainerBinding,
    composeView: ComposeView
) : InflatedLayoutInlineControlViewHolder(inlineControlContainerBinding, R.layout.inline_control_empty, composeView) {

    /**
     * super.bind is not called, so the base class binding never runs and the model, list and click
     * callback are all dropped.
     */
    override fun bind(inlineViewModel: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {
    }

    /**
     * No theme values are applied, so the empty layout keeps the look it was inflated with.
     */
    override fun theme(themingManager: ThemingManager) {
    }
}
