/*
 * Keeps one row's data binding, whose root becomes the item view.
 */
package app.injection.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.RestCallHistoryItemBinding

class RestCallHistoryViewHolder(
  val binding: RestCallHistoryItemBinding
) : RecyclerView.ViewHolder(binding.root)
