/*
 * Base for list-select controls: configure hands this instance to ListSelectViewHolder as its
 * ListConfigProvider, so each subclass only implements getViewConfig.
 */
package com.zennetec.nowchat.ui.controls.inline

import androidx.compose.ui.platform.ComposeView
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.ui.UIInteractionHandler

abstract class ListSelectInlineControl(val interactionHandler: UIInteractionHandler) :
  InlineControl,
  ListConfigProvider {
  override fun configure(inlineControlContainerBinding: InlineControlContainerBinding, composeView: ComposeView) =
    ListSelectViewHolder(inlineControlContainerBinding, composeView, this)
}
