/*
 * Base for inline control holders whose content comes from a layout resource, inflated straight
 * into the container's inline control slot when the holder is built.
 */
package com.zennetec.nowchat.ui

import android.view.LayoutInflater

import androidx.compose.ui.platform.ComposeView

import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.ui.menu.LongClickMenuManager

abstract class InflatedLayoutInlineControlViewHolder(
    containerBinding: InlineControlContainerBinding,
    layoutId: Int,
    composeView: ComposeView,
    growFrom: InlineControlViewHolder.GrowFrom = InlineControlViewHolder.GrowFrom.Start,
    longClickMenuManager: LongClickMenuManager? = null
) :
    InlineControlViewHolder(containerBinding, composeView, growFrom, longClickMenuManager) {
    /**
     * The layout is attached to the container at once, so inflate returns that container rather
     * than the inflated layout's own root.
     */
    val holderView = LayoutInflater.from(containerBinding.root.context).inflate(
        layoutId,
        containerBinding.inlineControlContainer,
        true
    )
}
