/*
 * Base RecyclerView holder for inline controls. Subclasses supply theming, while this class runs
 * pop-in and pop-out animations that scale the inline control container from a bottom pivot, and
 * binds rows by hiding them or wiring long-click menus. Callers run prepareAnimateIn or animateIn,
 * then animateEnd to settle the view, and animateOut to shrink it.
 */
package com.zennetec.nowchat.ui

import android.view.ViewGroup
import android.view.ViewPropertyAnimator

import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.menu.LongClickMenuManager
import com.zennetec.nowchat.ui.models.InlineViewModel

/** Base holder for inline controls; [growFrom] sets the pivot the view is scaled from. */
abstract class InlineControlViewHolder(
    val containerBinding: InlineControlContainerBinding,
    val composeView: ComposeView,
    private val growFrom: GrowFrom = GrowFrom.Start,
    private val longClickMenuManager: LongClickMenuManager? = null
) : RecyclerView.ViewHolder(containerBinding.root) {
    enum class GrowFrom {
        Start, // The control will grow out from the start of its container
        Center, // The control will grow out from the center of its container
        End // The control will grow out from the end of its container
    }

    abstract fun theme(themingManager: ThemingManager)

    open fun animateMoveEnabled() = true

    open fun prepareAnimateIn() {
        containerBinding.inlineControlContainer.apply {
            scaleX = 0F
            scaleY = 0F
            // Setting pivotY to the full height grows the view upward from its bottom edge.
            pivotX = getPivot()
            pivotY = height.toFloat()
            alpha = 1F
        }
    }

    open fun animateIn(): ViewPropertyAnimator? {
        val container = containerBinding.inlineControlContainer
        prepareAnimateIn()
        return container.animate()
            .alpha(1F)
            .scaleX(1F)
            .scaleY(1F)
    }

    /**
     * Restores the resting state that animateIn ends in, and also the root's opacity.
     */
    open fun animateEnd() {
        containerBinding.inlineControlContainer.apply {
            scaleX = 1F
            scaleY = 1F
            alpha = 1F
        }
        containerBinding.root.alpha = 1F
    }

    open fun animateOut(): ViewPropertyAnimator? {
        val container = containerBinding.inlineControlContainer
        container.apply {
            scaleX = 1F
            scaleY = 1F
            pivotX = getPivot()
            pivotY = height.toFloat()
            alpha = 1F
        }
        // Only scale is animated, so the control stays opaque while shrinking.
        return containerBinding.inlineControlContainer.animate()
            .scaleX(0F)
            .scaleY(0F)
    }

    /**
     * The pivot comes from the root width; for a 300 px root, Center gives 150 and End gives 300.
     */
    private fun getPivot() = when (growFrom) {
        GrowFrom.Start -> 0F
        GrowFrom.Center -> containerBinding.root.width / 2F
        GrowFrom.End -> containerBinding.root.width.toFloat()
    }

    open fun bind(inlineViewModel: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {
        val isHidden = inlineViewModel?.isHidden == true
        // Hidden items are gone and get zero height so the row takes no space; others wrap their
        // content.
        containerBinding.root.apply {
            isVisible = !isHidden
            (layoutParams).height = if (isHidden) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
        }
        containerBinding.inlineControlContainer.apply {
            isLongClickable = true
            isClickable = true
            isFocusable = true
        }
        // The flags above are set first, so they hold even when no menu is shown.
        if (longClickMenuManager == null || inlineViewModel == null) {
            return
        }

        // Returning true consumes the long press so no click follows.
        containerBinding.inlineControlContainer.setOnLongClickListener {
            longClickMenuManager.onLongClicked(it.context, inlineViewModel)
            true
        }
        containerBinding.inlineControlContainer.setOnClickListener {
            longClickMenuManager.onClicked(it.context, inlineViewModel)
        }
    }

    /**
     * Marked open so that subclasses can override behavior.
     */
    open fun bindUpdate(inlineViewModel: InlineViewModel?, payload: List<Any?>) {}
}
