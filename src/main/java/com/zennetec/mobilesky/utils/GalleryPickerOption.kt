/*
 * Offers the device gallery as an attachment source and plugs into AttachmentController as one of
 * its collectors. The controller asks isApplicable whether the option appears and startFile
 * launches a system picker, with the option id 104 doubling as the activity request code. Failures
 * are reported through the given consumer as string resource ids and are never thrown. getFileName
 * later turns a picked Uri into a display name.
 */
package com.zennetec.mobilesky.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import app.attachments.AttachmentSource
import app.res.DrawableIds2
import app.res.ResourceIds2
import com.zennetec.mobilesky.attachment.AttachmentSelectionProperties
import com.zennetec.sdk.utils.UploadSource
import viewmodel.AttachmentController
import java.io.File
import javax.inject.Inject

class GalleryPickerOption @Inject constructor(
    private val context: Context,
    private val intentFactory: IntentFactory,
) : AttachmentController.AttachmentCollector {
    companion object {}

    /**
     * The same id is checked in isApplicable and passed to startActivityForResult, so the picker
     * result comes back under request code 104.
     */
    override fun getOptionId(): Int = 104

    override fun isApplicable(properties: AttachmentSelectionProperties): Boolean {
        // A hidden gallery source excludes the option even when request code 104 is allowed.
        if (properties.isSourceHidden(AttachmentSource.GALLERY)) return false
        return properties.isRequestCodeAllowed(getOptionId())
    }

    override fun getTitleRes(): Int = DrawableIds2.galleryPicker

    override fun getSingleTitleRes(): Int = ResourceIds2.galleryTitle

    override fun getMultiTitleRes(): Int = getSingleTitleRes()

    /**
     * Always returns null; the picked file arrives later in the fragment's activity result.
     */
    @Suppress("ReturnCount")
    override fun startFile(fragment: Fragment, properties: AttachmentSelectionProperties, failureHandler: Consumer<Int>): String? {
        val activity = fragment.activity ?: return null
        val intent = try {
            // The flag is nullable, so both null and false lead to the picker that allows video.
            if (properties.getIsVideoSelectionDisallowed() == true) {
                intentFactory.createImagePickerIntent(fragment, properties)
            } else {
                intentFactory.createMediaPickerIntent(fragment, properties)
            }
        } catch (e: IntentFactory.MAMBlockedException) {
            // MAMBlockedException is reported as a resource id instead of being rethrown.
            failureHandler.accept(ResourceIds2.mamBlockedError)
            return null
        }

        // A null result means no installed app handles the intent, so starting it would fail.
        if (intent.resolveActivity(activity.packageManager) != null) {
            fragment.startActivityForResult(intent, getOptionId())
        } else {
            failureHandler.accept(ResourceIds2.noAppToHandleError)
        }
        return null
    }

    override fun getSource(): UploadSource = UploadSource.GALLERY

    override fun getFileName(uri: Uri?): String? {
        uri ?: return null
        // Read access is granted to this package before the Uri is queried for its details.
        context.grantUriPermission(context.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

        return AttachmentUtils.getFileInfo(context, uri)?.displayName ?: run {
            val absolutePath = uri.path?.let { path -> File(path) }?.absolutePath
            val extension = absolutePath?.run { MimeTypeMap.getFileExtensionFromUrl(absolutePath) }
            extension?.run { MimeTypeMap.getSingleton().getMimeTypeFromExtension(this) } ?: "*/*"
        }
    }
}
