/*
 * Provides an attachment option to an AttachmentController. It reports its title and icon
 * resources, the FAILURE_CENTER upload source and option id 108. It decides from the repository
 * and the selection properties whether it applies, then starts the activity built by
 * IntentFactory. The option id is also the request code in startFile, so the fragment receives the
 * result under 108.
 */
package com.zennetec.mobilesky.utils

import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import app.attachment.di.AttachmentRepository
import com.zennetec.mobilesky.attachment.AttachmentSelectionProperties
import com.zennetec.sdk.utils.UploadSource
import javax.inject.Inject
import com.zennetec.mobilesky.R
import viewmodel.AttachmentController

class IntentHandler @Inject internal constructor(
    private val intentFactory: IntentFactory,
    private val repository: AttachmentRepository
) : AttachmentController.AttachmentCollector {

    @StringRes
    override fun getSingleTitleRes() = R.string.attach_button

    @StringRes
    override fun getMultiTitleRes() = getSingleTitleRes()


    @DrawableRes
    override fun getTitleRes(): Int = R.drawable.ic_action_attach_file_24

    override fun getSource(): UploadSource = UploadSource.FAILURE_CENTER

    override fun getOptionId(): Int = 108

    /**
     * Checks run left to right and stop at the first false, so clearExpired runs only after
     * isRetryAllowed passes. The option is rejected when video selection is disallowed and the
     * repository has failures.
     */
    override fun isApplicable(properties: AttachmentSelectionProperties): Boolean =
        repository.isRetryAllowed() && repository.clearExpired() && !(properties.getIsVideoSelectionDisallowed() == true && repository.hasFailures()) && properties.isRequestCodeAllowed(
            getOptionId()
        )

    override fun startFile(
        fragment: Fragment,
        properties: AttachmentSelectionProperties,
        failureHandler: Consumer<Int>
    ): String? {
        // A null property counts as multiple selection allowed and video selection not disallowed.
        val multipleAllowed = properties.getIsMultipleSelectionAllowed() ?: true
        val videoSelectionAllowed = !(properties.getIsVideoSelectionDisallowed() ?: false)
        // Falls back to R.string.done both when there are no extras and when the key is absent.
        val finishSelectionButtonTextResId = properties.getExtras()?.getInt(
            "FINISH_SELECTION_BUTTON_TEXT_RES_ID",
            R.string.done
        ) ?: R.string.done

        val intent = intentFactory.createAttachmentFailureIntent(
            fragment,
            multipleAllowed,
            videoSelectionAllowed,
            finishSelectionButtonTextResId
        ) ?: return null
        fragment.startActivityForResult(intent, getOptionId())
        return null
    }

    override fun isAvailable() = super.isAvailable()

    /**
     * Returns the MIME type looked up from the URI's last path segment. It falls back to
     * image/jpeg when the URI or its segment is null or the lookup gives null.
     */
    override fun getFileName(uri: Uri?): String {
        return uri?.lastPathSegment?.let { FileNameUtils.getMimeType(it) } ?: "image/jpeg"
    }

    companion object

}
