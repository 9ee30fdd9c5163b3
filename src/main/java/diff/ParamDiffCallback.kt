package diff

import androidx.recyclerview.widget.DiffUtil

/**
 * List diff for adapters whose items are plain models: an item is the same, and unchanged, when it
 * equals its counterpart. Subclasses override the checks to rebind more eagerly.
 */
open class ParamDiffCallback<T>(
    private val oldList: List<T>,
    private val newList: List<T>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
