/*
 * Feeds attachment cards to a RecyclerView. Each row inflates a card binding and hands it to the
 * binder, together with the row's item, the listener and the lifecycle owner. Because this is a
 * ListAdapter, each submitted list is diffed against the previous one with the callback below.
 * Rows are matched by image URI and rebound when their item differs.
 */
package app.inputaction.attachment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentCardBinding

/**
 * Adapter for the attachments of an input action: one card per attachment, bound by
 * [InputActionAttachmentViewHolderBinder].
 */
class InputActionAttachmentAdapter(
    private val inputActionAttachmentViewHolderBinder: InputActionAttachmentViewHolderBinder,
    private val listener: InputActionAttachmentListener,
    private val lifecycleOwner: LifecycleOwner,
) : ListAdapter<InputActionAttachmentItem, InputActionAttachmentAdapter.AttachmentViewHolder>(diffCallback) {

    class AttachmentViewHolder(val binding: FragmentCardBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder =
        AttachmentViewHolder(FragmentCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        /**
         * getItem reads from the list last submitted, so position always refers to the current
         * list.
         */
        inputActionAttachmentViewHolderBinder.bind(holder.binding, getItem(position), listener, lifecycleOwner)
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<InputActionAttachmentItem>() {

            // An attachment is identified by its image URI.
            override fun areItemsTheSame(
                oldItem: InputActionAttachmentItem,
                newItem: InputActionAttachmentItem
            ): Boolean = oldItem.imageUri == newItem.imageUri

            // Uses the item's equals, so any change to an attachment with the same URI rebinds its
            // existing card instead of replacing the row.
            override fun areContentsTheSame(
                oldItem: InputActionAttachmentItem,
                newItem: InputActionAttachmentItem
            ): Boolean = oldItem == newItem
        }
    }
}
