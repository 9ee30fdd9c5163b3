/*
 * Hands out a new EmptyInlineViewHolder on each configure call, giving the chat list a placeholder
 * inline control built on the inline_control_empty layout.
 */
package com.zennetec.nowchat.ui.controls.inline

import androidx.compose.ui.platform.ComposeView
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import javax.inject.Inject

internal class EmptyInlineControl @Inject constructor() : InlineControl {
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): EmptyInlineViewHolder =
        EmptyInlineViewHolder(inlineControlContainerBinding, composeView)
}
