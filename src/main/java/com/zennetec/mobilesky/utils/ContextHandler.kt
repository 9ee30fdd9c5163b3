/*
 * Provides the file-explorer attachment option. It reports titles, source and request code,
 * decides whether the option applies to the given selection properties, and launches the
 * file-picker intent. Failures are reported as string resources through the supplied handler.
 */
package com.zennetec.mobilesky.utils

import android.content.Context
import android.net.Uri
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import app.attachments.AttachmentSource
import app.res.DrawableIds2
import app.res.ResourceIds2
import com.zennetec.mobilesky.attachment.AttachmentSelectionProperties
import com.zennetec.sdk.utils.UploadSource
import viewmodel.AttachmentController
import javax.inject.Inject
class ContextHandler @Inject constructor(private val context: Context, private val intentFactory: IntentFactory) : AttachmentController.AttachmentCollector {

    override fun getSingleTitleRes(): Int = ResourceIds2.added_single_file

    override fun getMultiTitleRes(): Int = ResourceIds2.added_multi_files

    /**
     * The same value, 105, is the request code passed to startActivityForResult, so result
     * handling must match on it.
     */
    override fun getOptionId(): Int = DOCUMENT_REQ_CODE

    override fun getSource(): UploadSource = UploadSource.FILE_EXPLORER

    override fun getTitleRes(): Int = DrawableIds2.file

    /**
     * A hidden FILES source wins over an allowed request code.
     */
    override fun isApplicable(properties: AttachmentSelectionProperties): Boolean {
        if (properties.isSourceHidden(AttachmentSource.FILES)) {
            return false
        }
        return properties.isRequestCodeAllowed(getOptionId())
    }

    override fun startFile(
        fragment: Fragment, properties: AttachmentSelectionProperties,
        failureHandler: Consumer<Int>
    ): String? {
        // Without an attached activity nothing is launched, and the failure handler is not called.
        val activity = fragment.activity ?: return null
        val intent = try {
            intentFactory.createFilePickerIntent(fragment, properties)
        } catch (e: IntentFactory.MAMBlockedException) {
            failureHandler.accept(ResourceIds2.mam_warning)
            return null
        }
        val packageManager = activity.packageManager
        // resolveActivity returns null when no installed app handles the intent, and that case is
        // reported instead of launching.
        if (intent.resolveActivity(packageManager) != null) {
            fragment.startActivityForResult(intent, getOptionId())
        } else {
            failureHandler.accept(ResourceIds2.no_file_explorer_installed)
        }
        // The picked file arrives through the activity result, not through this return value.
        return null
    }

    override fun getFileName(uri: Uri?): String? {
        if (uri == null) {
            return null
        }
        AttachmentUtils.getFileName(context, uri)
        var mimeType = AttachmentUtils.getMimeType(context, uri)
        if (mimeType == null) mimeType = "*/*"
        return mimeType
    }

    companion object {
        private const val DOCUMENT_REQ_CODE = 105
    }
}
