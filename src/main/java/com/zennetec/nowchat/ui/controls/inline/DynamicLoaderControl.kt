/*
 * Supplies the view holder for a loader-style inline control: configure creates a
 * DynamicLoaderViewHolder that inflates the server-message layout into the shared container and
 * compose view. Binding and update binding go straight to the inflated-layout base class, and
 * theming only records the manager it is given.
 */
package com.zennetec.nowchat.ui.controls.inline

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InflatedLayoutInlineControlViewHolder
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.models.InlineViewModel
import javax.inject.Inject

class DynamicLoaderControl @Inject constructor() : InlineControl {
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): InlineControlViewHolder =
        DynamicLoaderViewHolder(inlineControlContainerBinding, composeView)

    /**
     * Declared inner, so each holder keeps a reference to the control that created it.
     */
    inner class DynamicLoaderViewHolder(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
) : InflatedLayoutInlineControlViewHolder(inlineControlContainerBinding, R.layout.inline_control_server_message, composeView) {

        // Stays null until theme is called.
        private var themingManager: ThemingManager? = null

        override fun bind(inlineViewModel: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {
            // Only delegates; everything shown in the layout comes from the base class binding.
            super.bind(inlineViewModel, recyclerView, onClick)
        }

            override fun bindUpdate(inlineViewModel: InlineViewModel?, payload: List<Any?>) {
                // Base update handling runs first, whatever the payload holds.
                super.bindUpdate(inlineViewModel, payload)
                if ((payload.firstOrNull() is List<*>)) {
                }
            }

            override fun theme(themingManager: ThemingManager) {
                this.themingManager = themingManager
            }
        }

}
