/*
 * Sets the control container's top margin to the margin_4x size when enabled, else zero; skips
 * views without margin layout params.
 */
package com.zennetec.nowchat.ui

import android.view.ViewGroup

import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding

fun InlineControlContainerBinding.enableTopMargin(isEnabled: Boolean) {
    val params = controlContainer.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.topMargin = if (isEnabled) controlContainer.context.resources.getDimensionPixelSize(R.dimen.margin_4x) else 0
}
