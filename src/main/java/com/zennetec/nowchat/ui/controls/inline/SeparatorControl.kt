/*
 * Supplies a SeparatorViewHolder for each separator the inline control list needs. It takes no
 * dependencies and passes its container binding and compose view straight through.
 */
package com.zennetec.nowchat.ui.controls.inline

import androidx.compose.ui.platform.ComposeView
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import javax.inject.Inject

/**
 * Control for showing a separator.
 */
class SeparatorControl @Inject constructor() : InlineControl {

    override fun configure(inlineControlContainerBinding: InlineControlContainerBinding, composeView: ComposeView): SeparatorViewHolder {
        return SeparatorViewHolder(inlineControlContainerBinding, composeView)
    }
}
