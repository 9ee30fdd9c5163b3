/*
 * Displays feedback entries for one input in a RecyclerView. Each row is either a loading
 * placeholder with pulsing shimmer blocks, or a text entry with thumbs-up and thumbs-down icons
 * and two buttons. New lists are diffed by DIFF_CALLBACK. When only some fields of a text entry
 * change, a Bundle payload carries just those fields, and the payload overload of onBindViewHolder
 * rebinds only the matching views. Every click becomes a ViewAction sent through
 * viewModel.dispatchAction, carrying the input and textSelection given at construction where the
 * action takes them.
 */
package app.feedback.adapter

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.state.TextSelection
import ll.ViewAction
import app.databinding.InputActionBinding
import app.feedback.DrawableIds
import app.items.ListItem
import app.model.ThemeColors
import app.res.ResourceIds
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.utils.ViewUtils

class FeedbackListAdapter(
    private val viewModel: ParameterViewModel,
    private val themeColors: ThemeColors,
    private val input: Input,
    private val textSelection: TextSelection
) : ListAdapter<ListItem, FeedbackListAdapter.FeedbackViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Tells ListAdapter which rows stand for the same entry, whether they changed, and what
         * changed.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListItem>() {
            // A loading item matches only another loading item. Text items match when their ids
            // are equal, so a text item can change its text and still be treated as the same row.
            // Mixed kinds never match.
            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                return when (oldItem) {
                    ListItem.LoadingItem -> when (newItem) {
                        ListItem.LoadingItem -> true
                        is ListItem.TextItem -> false
                    }
                    is ListItem.TextItem -> when (newItem) {
                        ListItem.LoadingItem -> false
                        is ListItem.TextItem -> oldItem.id == newItem.id
                    }
                }
            }

            // Relies on ListItem equality. Any difference here leads DiffUtil to ask for a change
            // payload.
            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                return oldItem == newItem
            }

            // Returns null unless both items are text items, which makes RecyclerView do a full
            // rebind. Otherwise only changed fields go into the Bundle. For example, if only
            // thumbsUpSelected goes from false to true, the Bundle holds just "ThumbsUpSelected" =
            // true.
            override fun getChangePayload(oldItem: ListItem, newItem: ListItem): Bundle? {
                if (oldItem !is ListItem.TextItem || newItem !is ListItem.TextItem) {
                    return null
                }
                return Bundle().apply {
                    if (oldItem.text != newItem.text) {
                        putString("Text", newItem.text)
                    }
                    if (oldItem.thumbsDownSelected != newItem.thumbsDownSelected) {
                        putBoolean("ThumbsDownSelected", newItem.thumbsDownSelected)
                    }
                    if (oldItem.thumbsUpSelected != newItem.thumbsUpSelected) {
                        putBoolean("ThumbsUpSelected", newItem.thumbsUpSelected)
                    }
                    if (oldItem.enableButtons != newItem.enableButtons) {
                        putBoolean("EnableButtons", newItem.enableButtons)
                    }
                }
            }
        }
    }

    /**
     * Holds the animator most recently created by bindShimmer.
     */
    private var colorAnimator: ValueAnimator? = null

    /**
     * Hides the text content and shows the shimmer container, since a recycled holder may last
     * have shown a text item. Each child gets rounded corners from the shimmerSpacing dimension
     * and its own background color animation.
     */
    private fun bindShimmer(binding: InputActionBinding) {
        binding.container.visibility = View.GONE
        binding.shimmerContainer.visibility = View.VISIBLE
        binding.detail = themeColors

        val radius = binding.card.resources.getDimension(
            ResourceIds.shimmerSpacing
        )
        val layout = binding.shimmerContainer
        val childCount = layout.childCount
        for (index in 0 until childCount) {
            val view = layout.getChildAt(index)
            ViewUtils.setCornerRadius(view, radius, 0)
            // The color cycles from dialogBackgroundColor to shimmerColor and back over 1000 ms
            // per leg, repeating without end. The update listener paints the current color onto
            // that child.
            colorAnimator = ValueAnimator.ofObject(
                ArgbEvaluator(),
                themeColors.dialogBackgroundColor,
                themeColors.shimmerColor
            )
            colorAnimator?.duration = 1_000
            colorAnimator?.repeatCount = ValueAnimator.INFINITE
            colorAnimator?.repeatMode = ValueAnimator.REVERSE
            colorAnimator?.addUpdateListener { animator ->
                view.setBackgroundColor(animator.animatedValue as Int)
            }
            colorAnimator?.start()
        }
    }

    /**
     * Looks up the item by the holder's current binding position and does nothing unless it is a
     * text item. The selected flag picks both the icon and the view's selected state.
     */
    private fun bindThumbsDown(holder: FeedbackViewHolder, thumbsDownSelected: Boolean) {
        val holderPosition = holder.bindingAdapterPosition
        val item = getItem(holderPosition)
        if (item !is ListItem.TextItem) {
            return
        }
        val binding = holder.binding
        val thumbsDownView = binding.startIcon
        val icon = if (thumbsDownSelected) {
            DrawableIds.drawableClose
        } else {
            DrawableIds.drawableIconInfo
        }
        thumbsDownView.setImageResource(icon)
        thumbsDownView.isSelected = thumbsDownSelected
        // The click sends the selection state as it stood at bind time. The index is read when the
        // click happens, so it follows any later move of the row.
        thumbsDownView.setOnClickListener {
            viewModel.dispatchAction(
                ViewAction.FeedbackAction.ThumbsDown(
                    selected = thumbsDownSelected,
                    index = holder.bindingAdapterPosition,
                    refineAction = item.refineAction,
                    input = input,
                    messageId = item.id
                )
            )
        }
    }

    /**
     * Mirrors bindThumbsDown for the end icon, using its own pair of drawables.
     */
    private fun bindThumbsUp(holder: FeedbackViewHolder, thumbsUpSelected: Boolean) {
        val holderPosition = holder.bindingAdapterPosition
        val item = getItem(holderPosition)
        if (item !is ListItem.TextItem) {
            return
        }
        val binding = holder.binding
        val thumbsUpView = binding.endIcon
        val icon = if (thumbsUpSelected) {
            DrawableIds.drawableClear
        } else {
            DrawableIds.drawableSearch
        }
        thumbsUpView.setImageResource(icon)
        thumbsUpView.isSelected = thumbsUpSelected
        thumbsUpView.setOnClickListener {
            viewModel.dispatchAction(
                ViewAction.FeedbackAction.ThumbsUp(
                    selected = thumbsUpSelected,
                    index = holder.bindingAdapterPosition,
                    refineAction = item.refineAction,
                    input = input,
                    messageId = item.id
                )
            )
        }
    }

    /**
     * Shows the content container and hides the shimmer container to undo any earlier placeholder
     * binding on a reused holder. It then sets the title and both thumbs icons, and wires the two
     * buttons.
     */
    private fun bindItem(holder: FeedbackViewHolder, item: ListItem.TextItem) {
        val binding = holder.binding
        binding.shimmerContainer.visibility = View.GONE
        binding.container.visibility = View.VISIBLE
        binding.detail = themeColors
        binding.title.text = item.text
        bindThumbsUp(holder, item.thumbsUpSelected)
        bindThumbsDown(holder, item.thumbsDownSelected)
        // Captures this item's text and refineAction at bind time, so a later text change needs a
        // new bind to take effect here.
        binding.cancelButton.setOnClickListener {
            val cancelPayload = ViewAction.ItemTextClicked(
                input = input,
                currentItem = item.text,
                textSelection = textSelection,
                refineAction = item.refineAction
            )
            viewModel.dispatchAction(cancelPayload)
        }
        binding.confirmButton.setOnClickListener {
            viewModel.dispatchAction(ViewAction.ItemDetailsClicked(item.id))
        }
    }

    /**
     * Full bind: picks the shimmer or the text layout by item type.
     */
    override fun onBindViewHolder(holder: FeedbackViewHolder, position: Int) {
        when (val item = getItem(position)) {
            ListItem.LoadingItem -> bindShimmer(holder.binding)
            is ListItem.TextItem -> bindItem(holder, item)
        }
    }

    /**
     * An empty payload list falls back through super to the full two-argument bind. Otherwise only
     * the keys present in the Bundle are applied to the views.
     */
    override fun onBindViewHolder(
        holder: FeedbackViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if(payloads.isEmpty()){
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Destructuring takes only the first payload, which is expected to be the Bundle built
            // in getChangePayload.
            val (bundle) = payloads
            val itemBundle = (bundle as Bundle)
            if (itemBundle.containsKey("ThumbsUpSelected")) {
                bindThumbsUp(holder, itemBundle.getBoolean("ThumbsUpSelected"))
            }
            if (itemBundle.containsKey("ThumbsDownSelected")) {
                bindThumbsDown(holder, itemBundle.getBoolean("ThumbsDownSelected"))
            }
            // Switches clickability of both buttons and both icons together, without rebinding
            // their listeners.
            if (itemBundle.containsKey("EnableButtons")) {
                val enableButtons = itemBundle.getBoolean("EnableButtons")
                holder.binding.cancelButton.isClickable = enableButtons
                holder.binding.confirmButton.isClickable= enableButtons
                holder.binding.endIcon.isClickable = enableButtons
                holder.binding.startIcon.isClickable = enableButtons
            }
        }
    }

    /**
     * Scans currentList in order and returns the index of the first text item whose id matches, or
     * -1 when none does. Loading items never match. For example, with [Loading, Text("x")] and id
     * "x", the result is 1.
     */
    fun indexOfItem(id: String): Int {
        currentList.forEachIndexed { index, listItem ->
            if ((listItem as? ListItem.TextItem)?.id == id) {
                return index
            }
        }
        return -1
    }

    /**
     * Uses a single row layout for every view type. Binding decides which container is shown.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = InputActionBinding.inflate(inflater, parent, false)
        return FeedbackViewHolder(binding)
    }

    /**
     * Exposes the generated binding, so bind methods reach the row views directly.
     */
    inner class FeedbackViewHolder(val binding: InputActionBinding) : RecyclerView.ViewHolder(binding.root)
}
