package app.notifications

import androidx.recyclerview.widget.RecyclerView

import app.databinding.LoaderItemBinding

/**
 * View Holder for loading item in the notification list
 */
class LoaderViewHolder(binding: LoaderItemBinding) : RecyclerView.ViewHolder(binding.root)
