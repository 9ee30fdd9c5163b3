/*
 * Contract for an inline control: configure turns the shared container binding and ComposeView
 * into that control's view holder.
 */
package com.zennetec.nowchat.ui.controls.inline

import androidx.compose.ui.platform.ComposeView
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.ui.InlineControlViewHolder

interface InlineControl {
  fun configure(
    inlineControlContainerBinding: InlineControlContainerBinding,
    composeView: ComposeView
  ): InlineControlViewHolder
}
