/*
 * Lists transaction details in a RecyclerView through ListAdapter, which diffs submitted lists so
 * only changed rows are updated. Rows are matched by transaction id and compared by equality. Each
 * row shows the path, the SQL count (or "--" when no metrics exist) and the duration formatted in
 * milliseconds. Only rows that have transaction information, or that are web transactions,
 * register a tap listener that forwards the item to the selection listener.
 */
package com.zennetec.mobilesky.ui.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TransactionItemBinding
import app.model.ThemeColors
import app.di.StringIds
import com.zennetec.mobilesky.performance.TransactionDetail
import com.zennetec.sdk.ApiVersion

class TransactionAdapter(
    private val transactionSelectedListener :TransactionSelectedListener,
    private val apiVersion: ApiVersion,
    private val themeColorsLiveData: LiveData<ThemeColors?>
) : ListAdapter<TransactionDetail, TransactionAdapter.TransactionViewHolder>(TransactionAdapter.TransactionDiffCallback) {

    interface TransactionSelectedListener {
        fun onTransactionSelected(transactionDetail: TransactionDetail)
    }

    class TransactionViewHolder(val binding: TransactionItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = TransactionItemBinding.inflate(layoutInflater, parent, false)
        /**
         * Set once per created row, since the same theme colours LiveData serves every row.
         */
        binding.themeColors = themeColorsLiveData
        return TransactionViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: TransactionViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        holder.binding.path = item.path
        // A null anywhere in the information, metrics and count chain yields "--". For example, an
        // item without transactionInformation shows "--" rather than 0.
        holder.binding.sqlCount = item.transactionInformation?.transactionMetrics?.sqlCount?.toString() ?: "--"
        holder.binding.duration = holder.itemView.resources.getString(StringIds.duration_millis, item.duration)
        // Items with neither transaction information nor the web flag get no click listener from
        // this bind.
        if (item.transactionInformation != null || item.isWebTransaction) {
            holder.itemView.setOnClickListener { onItemClick(item, it) }
        }
    }

    object TransactionDiffCallback : DiffUtil.ItemCallback<TransactionDetail>() {

        /**
         * The same id means the same row, so the list can show a change or move instead of a
         * removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: TransactionDetail, newItem: TransactionDetail): Boolean {
            return oldItem.transactionId == newItem.transactionId
        }

        /**
         * Uses TransactionDetail's equals, so any difference it detects causes that row to be
         * rebound.
         */
        override fun areContentsTheSame(oldItem: TransactionDetail, newItem: TransactionDetail): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * The view is unused; only the item is passed on to the listener.
     */
    private fun onItemClick(item: TransactionDetail, view: View) {
        transactionSelectedListener.onTransactionSelected(item)
    }

}
