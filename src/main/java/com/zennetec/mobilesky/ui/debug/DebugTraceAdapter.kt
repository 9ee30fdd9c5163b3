/*
 * Shows a fixed list of debug traces in a RecyclerView, one row per trace, and passes a tapped
 * trace to a selection listener. Each row's binding gets the shared theme colours LiveData once
 * when it is created. On each bind the row then receives the trace's duration text, detail count
 * and display name. Rows read the list by position only, so the adapter must be notified whenever
 * the list changes.
 */
package com.zennetec.mobilesky.ui.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DebugTraceBinding
import app.debugdrawer.DebugTrace
import app.model.ThemeColors
import app.di.StringIds

class DebugTraceAdapter(private val debugTraceHistory: List<DebugTrace>, private val debugDrawerTraceSelectedListener: DebugTraceSelectedListener, private val themeColorsLiveData: LiveData<ThemeColors?>) :
    RecyclerView.Adapter<DebugTraceAdapter.DebugTraceViewHolder>() {

    interface DebugTraceSelectedListener {
        fun onTraceSelected(debugDrawerTrace: DebugTrace)
    }

    class DebugTraceViewHolder(val binding: DebugTraceBinding) : RecyclerView.ViewHolder(
        binding.root
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DebugTraceViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DebugTraceBinding.inflate(layoutInflater, parent, false)
        /**
         * Set once per created row rather than per bind, since the same LiveData serves every row.
         */
        binding.colors = themeColorsLiveData
        return DebugTraceViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: DebugTraceViewHolder,
        position: Int
    ) {
        val trace = debugTraceHistory[position]
        val durationMillis = trace.getDurationMillis()
        // Duration text is filled in only when the trace reports a duration. For example, 250 is
        // passed as a Long into the duration_millis string.
        if (durationMillis != null) {
            holder.binding.valueText =
                holder.itemView.resources.getString(StringIds.duration_millis, durationMillis.toLong())
        }
        holder.binding.labelText = trace.getDetailCount().toString()
        holder.binding.titleText = trace.displayName
        // The listener captures the trace bound to this row, so a tap reports whichever trace was
        // bound last.
        holder.itemView.setOnClickListener { view -> onTraceClicked(trace, view) }
    }

    override fun getItemCount(): Int {
        return debugTraceHistory.size
    }

    private fun onTraceClicked(trace: DebugTrace, view: View) {
        debugDrawerTraceSelectedListener.onTraceSelected(trace)
    }
}
