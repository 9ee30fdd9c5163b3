/*
 * Shows a list of action buttons in a RecyclerView and reports taps on link actions to a listener.
 * The activity or fragment builds the adapter with one set of fallback colors and one optional
 * theme, sets linkClickListener, and calls submitList. Each row's view holder reads the outer
 * adapter's theme fields, so every row is colored the same way. The DiffUtil callback in the
 * companion object compares the old and new lists when a list is submitted.
 */
package com.zennetec.mobilesky.ui.search

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.LinkActionModel
import com.zennetec.sdk.rest.models.general.Link
import com.zennetec.sdk.rest.models.sgv.SGVTheme
import app.databinding.ActionButtonBinding
import app.model.ThemeColors
import app.ui4.ColorUtils2

class ActionButtonAdapter(
    private val themeColors: ThemeColors, private val theme: SGVTheme?
) : ListAdapter<ActionButtonModel, ActionButtonAdapter.ButtonViewHolder>(diffCallback) {
    /**
     * Set after construction; while it is null, taps on link buttons do nothing.
     */
    var linkClickListener: OnLinkClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
        val binding =
            ActionButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ButtonViewHolder(binding)
    }
    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ButtonViewHolder(private val binding: ActionButtonBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ActionButtonModel) {
            binding.apply {
                title.text = item.title
                // Passes the shared fallback colors to the layout binding before the theme
                // overrides below are applied.
                setModel(themeColors)
                // The icon tint is always set: it uses the theme text color if it can be parsed,
                // otherwise the fallback text color.
                icon.imageTintList = ColorStateList.valueOf(
                    ColorUtils2.parseColorOrDefault(
                        theme?.textColor,
                        themeColors.textColor
                    )
                )
                // The title color is changed only when the theme has a text color, unlike the icon
                // tint above.
                theme?.textColor?.let { textColor ->
                    title.setTextColor(
                        ColorUtils2.parseColorOrDefault(
                            textColor,
                            themeColors.textColor
                        )
                    )
                }
                // The container background keeps its layout color unless the theme gives a
                // background color.
                theme?.backgroundColor?.let { backgroundColor ->
                    container.setBackgroundColor(
                        ColorUtils2.parseColorOrDefault(
                            backgroundColor,
                            themeColors.backgroundColor
                        )
                    )
                }
                // Only link actions are handled; other action types are ignored
                button.setOnClickListener {
                    when (val action = item.actionModel) {
                        is LinkActionModel -> {
                            // The Link is passed as it is; the listener decides how to open it.
                            linkClickListener?.onLinkClick(action.link)
                        }
                    }
                }
            }
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ActionButtonModel>() {
            override fun areItemsTheSame(
                oldItem: ActionButtonModel,
                newItem: ActionButtonModel
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: ActionButtonModel,
                newItem: ActionButtonModel
            ): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    /**
     * Implemented by the screen that hosts the list, which receives each tapped link.
     */
    interface OnLinkClickListener {
        fun onLinkClick(link: Link)
    }
}
