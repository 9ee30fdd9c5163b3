package app.inputaction.attachment

import androidx.core.view.ViewCompat
import app.databinding.FragmentAttachmentsBinding
import app.databinding.FragmentCardBinding
import app.res.ResourceIds
import javax.inject.Inject

/**
 * What screen readers announce on the attachments modal and its attachment cards.
 */
class InputActionAttachmentAccessibility @Inject constructor() {

    /** The "add attachment" label heads the modal; the camera and file buttons read as one control each. */
    fun bind(binding: FragmentAttachmentsBinding) {
        ViewCompat.setAccessibilityHeading(binding.addAttachmentTextView, true)
        binding.cameraButton.isFocusable = true
        binding.filePickButton.isFocusable = true
    }

    /** A card reads as its position title, and its delete icon as deleting that attachment. */
    fun setupAccessibility(binding: FragmentCardBinding, position: Int) {
        val resources = binding.root.context.resources
        val title = resources.getString(ResourceIds.attachmentPositionTitle, position.toString())
        binding.cardView.contentDescription = title
        binding.deleteIcon.contentDescription = "${resources.getString(ResourceIds.delete)} $title"
    }
}
