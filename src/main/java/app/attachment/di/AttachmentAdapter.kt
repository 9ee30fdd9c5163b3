/*
 * Shows attachment items as checkable rows in a RecyclerView, matching items across list updates
 * by original file name. When only an item's selection flag changes, the diff callback returns the
 * new Boolean as a change payload. The payload-aware bind then updates just the checkbox state
 * instead of rebinding the whole row, and any other change gets a full bind.
 */
package app.attachment.di

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.model.ThemeColorsLiveData
import app.res.ResourceIdsMain

/**
 * Adapter for the list of attachments.
 * Supports selection and unselection of items.
 *
 * @param viewModel the view model handling the selections
 */
class AttachmentAdapter(
    private val viewModel: AttachmentPickerViewModel,
    private val themeColorsLiveData: ThemeColorsLiveData,
) : ListAdapter<FailureCenterAttachmentItem, AttachmentViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val v = LayoutInflater
            .from(parent.context)
            .inflate(ResourceIdsMain.checkable_row, parent, false)
        return AttachmentViewHolder(v, themeColorsLiveData, viewModel)
    }


    /**
     * Left empty because binding goes through the three-argument overload below.
     */
    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        // this won't be used
    }


    override fun onBindViewHolder(
        holder: AttachmentViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The base call forwards to the empty two-argument overload, so it changes nothing in the
        // row.
        super.onBindViewHolder(holder, position, payloads)
        // for subsequent updates, only update the selected status
        if (payloads.isNotEmpty()) {
            // The cast relies on each payload being the Boolean returned by getChangePayload.
            holder.setSelectedState(payloads[0] as Boolean)
        } else {
            holder.bind(getItem(position))
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<FailureCenterAttachmentItem>() {

            // Two attachments with the same original file name count as the same item.
            override fun areItemsTheSame(
                oldItem: FailureCenterAttachmentItem,
                newItem: FailureCenterAttachmentItem
            ): Boolean = oldItem.attachmentMetadata.originalFileName == newItem.attachmentMetadata.originalFileName

            override fun areContentsTheSame(
                oldItem: FailureCenterAttachmentItem,
                newItem: FailureCenterAttachmentItem
            ): Boolean =
                oldItem.attachmentMetadata.originalFileName == newItem.attachmentMetadata.originalFileName &&
                        oldItem.isSelected == newItem.isSelected

            override fun getChangePayload(
                oldItem: FailureCenterAttachmentItem,
                newItem: FailureCenterAttachmentItem
            ): Any? {
                // For example, if the old item is unselected and the new one is selected, the
                // payload is true. If the selection is unchanged, the superclass returns null and
                // the row is fully rebound.
                return if (oldItem.isSelected != newItem.isSelected) {
                    newItem.isSelected
                } else {
                    super.getChangePayload(oldItem, newItem)
                }
            }
        }
    }
}
