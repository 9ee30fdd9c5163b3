/*
 * Sealed base view holder that takes its item view from a data-binding root.
 */
package app.viewholder.section

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

sealed class BindingViewHolder(
    binding: ViewDataBinding
): RecyclerView.ViewHolder(binding.root)
