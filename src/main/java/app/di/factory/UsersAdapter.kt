/*
 * Paged RecyclerView adapter for UsersItem rows. Each row is inflated as a LabelBindingBase and
 * filled by the shared UserItemBinder, and tapping a row passes its item to onClickListener.
 * DiffUtil treats items with equal id as the same row and rebinds only when displayName or
 * userName differs.
 */
package app.di.factory

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LabelBindingBase
import com.zennetec.sdk.rest.models.impersonate.UsersItem

/**
 * RecyclerView adapter for listing user items
 * @property viewHolderBinder Used to bind each element to an item's viewholder.
 * @property onClickListener Defines logic to trigger when clicking on an item.
 */
class UsersAdapter(
  private val viewHolderBinder: @JvmSuppressWildcards UserItemBinder,
  private val onClickListener: (clickedItem: UsersItem) -> Unit): PagedListAdapter<UsersItem, UsersAdapter.UsersViewHolder>(UsersAdapter.USERS_DIFF_CALLBACK) {

  companion object {
    private val USERS_DIFF_CALLBACK = object: DiffUtil.ItemCallback<UsersItem>() {
      override fun areItemsTheSame(oldItem: UsersItem, newItem: UsersItem): Boolean {
        return oldItem.id == newItem.id
      }
      @SuppressLint("DiffUtilEquals")
      override fun areContentsTheSame(oldItem: UsersItem, newItem: UsersItem): Boolean {
        // Other fields of UsersItem are ignored, so a change only there does not redraw the row.
        return oldItem.displayName == newItem.displayName && oldItem.userName == newItem.userName
      }
    }

    const val ADAPTER_PLACEHOLDER_COUNT = 8
  }

  /**
   * getItem returns null for a position whose page is not loaded yet. In that case the recycled
   * view keeps its previous text and its click is ignored.
   */
  override fun onBindViewHolder(holder: UsersViewHolder, position: Int) {
    val item = getItem(position)
    item?.let {
      holder.bindItem(it)
    }
    // The listener is replaced on every bind and captures this position's item, so a recycled view
    // never reports the item it showed before.
    holder.itemView.setOnClickListener {
      item?.let { onClickListener.invoke(it) }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UsersViewHolder {
    val binding = LabelBindingBase.inflate(LayoutInflater.from(parent.context), parent, false)
    return UsersViewHolder(binding, viewHolderBinder)
  }

  inner class UsersViewHolder(
    private val binding: LabelBindingBase,
    private val viewHolderBinder: UserItemBinder
  ): RecyclerView.ViewHolder(binding.root) {
    fun bindItem(item: UsersItem) {
      viewHolderBinder.bind(binding, item)
    }
  }
}
