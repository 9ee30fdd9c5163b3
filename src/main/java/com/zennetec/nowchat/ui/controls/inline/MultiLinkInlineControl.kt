/*
 * Renders a bot-styled panel listing several links. bind clears the container and inflates one row
 * per MultiLinkItem. Each row shows the item's label, description and an optional context line,
 * and launches the item's action through LinkLauncher when tapped. theme stores the manager and
 * sets the container background, and bind reapplies it. Rows built while no manager is stored keep
 * the layout's default link colour.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlMultiLinkBinding
import com.zennetec.nowchat.databinding.RowMultiLinkItemBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.network.ThemingManager.Companion.ViewBackgroundTheme.BOT_BACKGROUND
import com.zennetec.nowchat.ui.InflatedLayoutInlineControlViewHolder
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.MultiLinkItem
import com.zennetec.nowchat.ui.models.MultiLinkViewModel
import com.zennetec.nowchat.utilities.LinkLauncher
import com.zennetec.nowchat.utilities.URLSpanNoUnderline
import javax.inject.Inject

// Allows injection of LinkLauncher
class MultiLinkInlineControl @Inject constructor(
    private val linkLauncher: LinkLauncher
) : InlineControl {
    /**
     * The launcher is passed explicitly, and the holder keeps it as its own property, shadowing
     * the outer field with the same instance.
     */
    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): InlineControlViewHolder = MultiLinkViewHolder(
        inlineControlContainerBinding,
        composeView,
        linkLauncher
    )

    inner class MultiLinkViewHolder(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView,
        private val linkLauncher: LinkLauncher
    ) : InflatedLayoutInlineControlViewHolder(
        containerBinding = inlineControlContainerBinding,
        layoutId = R.layout.inline_control_multi_link,
        composeView = composeView
    ) {
        var themingManager: ThemingManager? = null
        private val binding = InlineControlMultiLinkBinding.bind(holderView)


        // The row is inflated without attaching it to the container; it is added further down,
        // after all its fields are filled.
        private fun addMultiLinkItemToRow(multiLinkItem: MultiLinkItem, onClick: () -> Unit) {
            val inflater = LayoutInflater.from(itemView.context)
            val itemBinding = RowMultiLinkItemBinding.inflate(inflater, binding.multiLinkContainer, false)

            // Theming must come before the span is built, because the span captures
            // currentTextColor at construction. The label therefore keeps the themed link colour.
            themingManager?.themeLinkTextView(itemBinding.labelTextView)
            val spannableString = SpannableString(multiLinkItem.label)
            // The span covers the whole label (from 0 to its length) and uses the label itself as
            // the span's URL.
            spannableString.setSpan(URLSpanNoUnderline(
                multiLinkItem.label, itemBinding.labelTextView.currentTextColor), 0,
                multiLinkItem.label.length, 0)
            itemBinding.labelTextView.text = spannableString
            // The whole row is clickable; it runs the list callback first, then launches the
            // item's action with the row's context.
            itemBinding.multiLinkItem.setOnClickListener {
                onClick()
                linkLauncher.launch(itemView.context, multiLinkItem.action)
            }
            itemBinding.descriptionTextView.text = multiLinkItem.description
            itemBinding.contextTextView.run {
                text = multiLinkItem.context
                // Blank context hides the line, so a value such as "  " trims to empty and gives
                // GONE.
                visibility = if (multiLinkItem.context.trim().isEmpty())
                        View.GONE
                else
                    View.VISIBLE
            }

            // Rows are appended in the order of multiLinkItems.
            binding.multiLinkContainer.addView(itemBinding.root)

            // Screen readers hear label, description and context, separated by line breaks; the
            // context is included even when its view is hidden.
            itemBinding.multiLinkItem.contentDescription =
                    "${multiLinkItem.label}\n ${multiLinkItem.description}\n ${multiLinkItem.context}"
        }

        private fun applyTheme(themingManager: ThemingManager) {
            with(themingManager) {
                themeBackground(binding.multiLinkContainer, BOT_BACKGROUND)
            }
        }

        override fun bind(
            inlineViewModel: InlineViewModel?,
            recyclerView: RecyclerView,
            onClick: () -> Unit
        ) {
            themingManager?.run {
                applyTheme(this)
            }

            // Without this clear, a recycled holder would stack new rows under the old ones. A
            // null list, or a model of another type, leaves the container empty.
            binding.multiLinkContainer.removeAllViews()
            (inlineViewModel as? MultiLinkViewModel)?.multiLinkItems?.forEach {
                addMultiLinkItemToRow(it, onClick)
            }
        }

        override fun theme(themingManager: ThemingManager) {
            this.themingManager = themingManager
            // Applies the background at once, so a holder that is already bound is restyled
            // without a new bind.
            applyTheme(themingManager)
        }
    }
}
