/*
 * Supplies a camera entry for AttachmentController's collector list that answers every query with
 * a constant. It reports itself as never applicable and never available, uses the platform's
 * unknown-name string as both its single and multi title, and returns 0 as its title resource.
 */
package com.zennetec.mobilesky.utils

import android.net.Uri
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import com.zennetec.mobilesky.attachment.AttachmentSelectionProperties
import com.zennetec.nowchat.R
import com.zennetec.sdk.utils.UploadSource
import viewmodel.AttachmentController
import javax.inject.Inject

class CameraAttachmentSource @Inject internal constructor() : AttachmentController.AttachmentCollector {

    companion object {
        const val GENERIC_IMAGE_FILENAME = "image/jpeg"
    }

    override fun getOptionId() = R.id.attachment_option_camera
    override fun getSource() = UploadSource.CAMERA
    override fun isApplicable(properties: AttachmentSelectionProperties) = false
    override fun isAvailable() = false
    override fun getSingleTitleRes() = android.R.string.unknownName
    override fun getTitleRes() = 0

    override fun getMultiTitleRes() = getSingleTitleRes()

    /**
     * Returns the same constant for any uri, including null.
     */
    override fun getFileName(uri: Uri?) = GENERIC_IMAGE_FILENAME

    /**
     * Starts nothing and never calls failureHandler; the result is always null.
     */
    override fun startFile(
        fragment: Fragment,
        properties: AttachmentSelectionProperties,
        failureHandler: Consumer<Int>): String? = null
}
