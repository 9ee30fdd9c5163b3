/*
 * Base RecyclerView adapter that keeps a private snapshot list, emits clicked items through a
 * PublishSubject and replaces its list using DiffUtil. setList diffs the current snapshot against
 * the new list with the subclass's ListDiffCallback. When that finishes, it swaps the snapshot and
 * dispatches granular updates. Subclasses bind their own views and call super for the click
 * wiring.
 */
package com.zennetec.nowchat.ui

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.utilities.RxUtils
import io.reactivex.Completable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

internal abstract class ListAdapter<T, VH : RecyclerView.ViewHolder>(diffUtilCallback: ListDiffCallback<T>) : RecyclerView.Adapter<VH>() {

    val diffUtilCallback: ListDiffCallback<T> = diffUtilCallback

    var selectedItemObservable: PublishSubject<T> = PublishSubject.create()
        private set

    private var data: List<T> = emptyList()

    val size: Int
        get() = data.size

    fun getItem(position: Int) = data.getOrNull(position)

    override fun getItemCount() = data.size

    /**
     * Subclasses overriding this must call super so each bound row emits its item on click;
     * positions past the end get no listener.
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        getItem(position)?.let { item ->
            holder.itemView.setOnClickListener {
                selectedItemObservable.onNext(item)
            }
        }
    }

    /**
     * Null clears the list. No scheduler is applied, so this runs synchronously on the caller's
     * thread. The diff reads data while it still holds the old list, and data is swapped only
     * afterwards. toList copies the list, so later changes to the caller's list don't reach the
     * adapter.
     */
    fun setList(list: List<T>?) {
        var ref: DiffUtil.DiffResult? = null
        Completable.create { emitter ->
            ref = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize() = data.size

                override fun getNewListSize() = list?.size ?: 0

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = getItem(oldItemPosition)?.let { old ->
                    list?.get(newItemPosition)?.let { new ->
                        diffUtilCallback.areItemsTheSame(old, new)
                    }
                } ?: false

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = getItem(oldItemPosition)?.let { old ->
                    list?.get(newItemPosition)?.let { new ->
                        diffUtilCallback.areContentsTheSame(old, new)
                    }
                } ?: false
            })
            NowChatLog.d("ListAdapter: Number of items: ${list?.size ?: 0}")
            emitter.onComplete()
        }.subscribe(Action {
            data = list?.toList() ?: emptyList()
            ref?.dispatchUpdatesTo(this@ListAdapter)
        }, Consumer { RxUtils.handleError(it) })
    }

    internal abstract class ListDiffCallback<in T> {
        abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean

        open fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    }
}
