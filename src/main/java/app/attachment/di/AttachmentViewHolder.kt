package app.attachment.di

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.View
import android.widget.CheckBox
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckableRowBindingBase
import app.model.ThemeColorsLiveData
import app.res.ResourceIds
import app.res.ResourceIds2
import com.zennetec.sdk.utils.FileUtils
import com.zennetec.sdk.utils.setGone
import com.zennetec.sdk.utils.AccessibilityUtils

/**
 * A view holder for a selectable attachment row.
 *
 *
 * @property itemView the view for this holder
 * @property viewModel the view model to handle interactions
 */
class AttachmentViewHolder(
    itemView: View,
    themeColorsLiveData: ThemeColorsLiveData,
    private val viewModel: AttachmentPickerViewModel,
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Runs once per holder, not per bind. Colors are read from the live data's value at creation,
     * so later theme changes don't reach this row.
     */
    private val binding: CheckableRowBindingBase = CheckableRowBindingBase.bind(itemView).also {
        it.setColors(themeColorsLiveData.value)
        it.executePendingBindings()
        it.ivDelete.setGone()
        it.imageStack.setCornerRadius(itemView.context.resources.getDimension(ResourceIds.attachment_corner_radius).toInt())
    }

    /**
     * @param item the data to bind to the view
     */
    fun bind(item: FailureCenterAttachmentItem) {
        binding.setAttachment(item.attachmentMetadata)
        binding.executePendingBindings()

        // A null file type makes the image tap do nothing and gives the badge the dialog
        // background color and empty text.
        val fileType = FileUtils.getMimeType(item.attachmentMetadata.originalFileName, false)
        val files = viewModel.getFilePaths(item.attachmentMetadata)

        binding.imageContainer.setOnClickListener {
            fileType?.let { viewModel.emitImagePaths(it, files) }
        }

        binding.imageStack.loadFiles(*files)

        setSelectedState(item.isSelected)
        binding.checkbox.setOnClickListener { v ->
            val parent = v as CheckBox
            // isSelected is only updated by setSelectedState, so it still holds the state from
            // before this click. The view model then publishes the toggled list.
            viewModel.setItemSelected(bindingAdapterPosition, !parent.isSelected)
        }

        // With no colors bound, the badge tint and text are left untouched.
        binding.getColors()?.let { colors ->
            // set badge background color
            ViewCompat.setBackgroundTintList(
                binding.tvTypeBadge,
                ColorStateList.valueOf(
                    when (fileType) {
                        "video/*" -> colors.videoBadgeColor
                        "image/*" -> colors.imageBadgeColor
                        else -> colors.dialogBackgroundColor
                    },
                ),
            )

            // set badge text
            binding.tvTypeBadge.text = when (fileType) {
                "video/*" -> itemView.context.getString(ResourceIds2.badge_video)
                "image/*" -> itemView.context.getString(ResourceIds2.badge_image)
                else -> ""
            }
        }

        // Must run after the file name is bound, since it reads the resulting layout.
        ellipsizeFileName(item.attachmentMetadata.originalFileName)

        setupAccessibility()
    }

    /**
     * Updates the selection state of this attachment.
     *
     * @param isSelected the new selection state
     */
    fun setSelectedState(isSelected: Boolean) {
        binding.checkbox.isChecked = isSelected
        binding.checkbox.isSelected = isSelected
        binding.container.stateDescription = if (isSelected) {
            itemView.context.getString(
                ResourceIds2.state_selected,
                itemView.context.getString(ResourceIds2.attachment_item_label),
            )
        } else {
            itemView.context.getString(
                ResourceIds2.state_not_selected,
                itemView.context.getString(ResourceIds2.attachment_item_label),
            )
        }
    }

    /**
     * Sets up accessibility actions for the selectable item when the device has an active
     * accessibility service.
     */
    private fun setupAccessibility() {
        // Only while a service is running does tapping the whole row toggle the checkbox, and only
        // then is a preview action added that taps the image.
        if (AccessibilityUtils.isAccessibilityServiceEnabled(itemView.context)) {
            binding.container.setOnClickListener {
                binding.checkbox.performClick() // replicate what the checkbox does
            }

            ViewCompat.addAccessibilityAction(binding.container, itemView.context.getString(ResourceIds2.action_preview_attachment)) { _, _ ->
                binding.imageContainer.performClick() // replicate what the image does
            }
        }
    }

    /**
     * If the given file name is ellipsized, this keeps the end of the file name, including
     * its extension, after the visible part of the text.
     */
    @SuppressLint("SetTextI18n")
    private fun ellipsizeFileName(fileName: String) {
        // Posted so the TextView has been laid out. With no layout yet, nothing changes.
        binding.tvFileName.post {
            val layout = binding.tvFileName.layout ?: return@post
            if (layout.getEllipsisCount(layout.lineCount - 1) > 0) {
                val extension = FileUtils.getExtension2(fileName) ?: return@post

                val text = layout.text
                // For example, 40 characters with 12 ellipsized leaves 28 visible.
                val availableCharCount = text.length - layout.getEllipsisCount(layout.lineCount - 1)

                // Reserves extension.length + 3 characters for the tail, for example 28 - 3 - 3 =
                // 22.
                val fileNameCount = availableCharCount - extension.length - 3

                val fileExtension = fileName
                    .takeLast(extension.length + 3)

                val truncatedFileName = text
                    .removeRange(
                        fileNameCount,
                        availableCharCount,
                    )

                // Keeps text before fileNameCount, drops the characters up to availableCharCount
                // and keeps the rest. It then appends the last extension.length + 3 characters of
                // fileName.
                binding.tvFileName.text = truncatedFileName.toString() + fileExtension
            }
        }
    }
}
