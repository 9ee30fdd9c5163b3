package app.injection.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DebugTraceBaseBinding

/**
 * Keeps the binding so the adapter can set views without looking them up.
 */
class RestCallHistoryViewHolder(
  val binding: DebugTraceBaseBinding
) : RecyclerView.ViewHolder(binding.root)
