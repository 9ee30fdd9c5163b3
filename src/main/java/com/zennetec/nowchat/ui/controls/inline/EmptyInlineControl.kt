package com.zennetec.nowchat.ui.controls.inline

import androidx.compose.ui.platform.ComposeView
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import vx.a_2

/**
 * Fallback control producing a holder with an empty layout.
 */
internal class EmptyInlineControl @a_2 constructor() : InlineControl {
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): EmptyInlineViewHolder =
        EmptyInlineViewHolder(inlineControlContainerBinding, composeView)
}
