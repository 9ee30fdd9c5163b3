/*
 * Collects photo or video attachments from an external camera app for the attachment controller.
 * startFile creates a timestamped output file in attachmentsDir, picking the extension from the
 * subclass's MIME type, then takes one of two paths: it requests the camera permissions, or it
 * gets an intent from newCaptureIntent and launches it with getOptionId() as the request code.
 * currentFile holds that file across a permission prompt, so a retry writes to the same path, and
 * it is cleared once a launch has been attempted. requestCapture is the entry point after
 * permissions have been granted. Subclasses supply the MIME type, option id, titles and intent.
 */
package com.zennetec.mobilesky.utils

import android.content.Intent
import android.net.Uri
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.attachments.AttachmentSource
import com.zennetec.mobilesky.attachment.AttachmentSelectionProperties
import com.zennetec.sdk.utils.FileType
import com.zennetec.sdk.utils.UploadSource
import java.io.File
import javax.inject.Inject
import app.permission.PermissionController
import app.permission.PermissionGroups
import app.res.DrawableIds2 as DrawableIds
import app.di.StringIds
import viewmodel.AttachmentController

/**
 * Base collector for attachments captured with the camera.
 */
abstract class BaseCaptureHandler(
  private val permissionHelper: PermissionController,
  private val attachmentsDir: File,
  protected val intentFactory: IntentFactory
) : AttachmentController.AttachmentCollector {
  /**
   * Photos and videos both report the camera as their upload source.
   */
  override fun getSource(): UploadSource = UploadSource.CAMERA

  override fun getMultiTitleRes(): Int = getSingleTitleRes()

  override fun getFileName(input: Uri?): String? = getMimeType()

  protected abstract fun getMimeType(): String
  /**
   * Pending output file; null means the next startFile call creates a new one.
   */
  private var currentFile: File? = null
  private val requiredPermissions = PermissionGroups.cameraPermissions()

  fun requestCapture(
    fragment: Fragment,
    failureHandler: Consumer<Int>
  ) {
    // With permissions still missing this does nothing; it never prompts, unlike startFile.
    if (permissionHelper.hasPermissions(requiredPermissions)) {
      startFile(fragment, AttachmentSelectionProperties.DEFAULT, failureHandler)
    }
  }

  override fun startFile(
    fragment: Fragment,
    properties: AttachmentSelectionProperties,
    failureHandler: Consumer<Int>
  ): String? {
    // A fragment that is not attached to an activity yields null before any file is created.
    val activity = fragment.activity ?: return null

    // Reuses the file created before a permission prompt instead of making a second one.
    if (currentFile == null) {
      // For example "video/mp4" maps to FileType.MP4 and gives a .mp4 name; any type other than
      // MP4 or JPEG gets FileNameUtils' default timestamped name.
      currentFile = when (FileType.fromMimeType(getMimeType())) {
        FileType.MP4 -> FileNameUtils.createTimestampedFileWithExtension(attachmentsDir, "mp4")
        FileType.JPEG -> FileNameUtils.createTimestampedFileWithExtension(attachmentsDir, "jpg")
        else -> FileNameUtils.createTimestampedFile(attachmentsDir)
      }
    }

    // The permission request uses getOptionId() as its request code, so the result can be routed
    // back to this handler; the path is returned while currentFile stays set for the retry.
    if (!permissionHelper.hasPermissions(requiredPermissions)) {
      val rationale = fragment.getString(StringIds.cameraPermissionRationale)
      permissionHelper.requestFragmentPermissions(
        fragment,
        rationale,
        requiredPermissions,
        getOptionId()
      )
      return currentFile?.absolutePath
    }
    // If capture is blocked, captureBlocked is reported and null returned, but currentFile is not
    // cleared, so the next attempt reuses that file.
    val intent = try {
      newCaptureIntent(activity, currentFile)
    } catch (e: IntentFactory.MAMBlockedException) {
      failureHandler.accept(StringIds.captureBlocked)
      return null
    }

    // If no installed app handles the intent, noCaptureApp is reported, yet the path is still
    // returned and currentFile cleared below.
    if (intent.resolveActivity(activity.packageManager) != null) {
      fragment.startActivityForResult(intent, getOptionId())
    } else failureHandler.accept(StringIds.noCaptureApp)

    // Clearing before returning makes the next capture use a fresh file; the caller keeps the path
    // to find the captured output.
    val path = currentFile?.absolutePath
    currentFile = null
    return path
  }

  /**
   * Builds the platform capture intent that writes to outputFile; throwing MAMBlockedException
   * makes startFile report captureBlocked.
   */
  @Throws(IntentFactory.MAMBlockedException::class)
  protected abstract fun newCaptureIntent(activity: FragmentActivity, outputFile: File?): Intent

  class CameraCaptureHandler @Inject constructor(
    permissionHelper: PermissionController,
    attachmentsDir: File,
    intentFactory: IntentFactory
  ) : BaseCaptureHandler(permissionHelper, attachmentsDir, intentFactory) {
    // Request code of the photo capture
    override fun getOptionId(): Int = 102

    /**
     * Hiding the camera source rules out photos whatever request codes are allowed.
     */
    override fun isApplicable(properties: AttachmentSelectionProperties): Boolean {
      return when {
        properties.isSourceHidden(AttachmentSource.CAMERA) -> false
        else -> properties.isRequestCodeAllowed(getOptionId())
      }
    }

    override fun getTitleRes(): Int = DrawableIds.cameraIcon

    override fun getSingleTitleRes(): Int = StringIds.takePhoto

    override fun getMimeType(): String = "image/jpeg"

    @Throws(IntentFactory.MAMBlockedException::class)
    override fun newCaptureIntent(
      activity: FragmentActivity,
      outputFile: File?
    ): Intent = intentFactory.createImageCaptureIntent(activity, outputFile)

    companion object
  }

  class VideoCaptureHandler @Inject constructor(
    permissionHelper: PermissionController,
    attachmentsDir: File,
    intentFactory: IntentFactory
  ) : BaseCaptureHandler(permissionHelper, attachmentsDir, intentFactory) {
    // Request code of the video capture
    override fun getOptionId(): Int = 103

    /**
     * Video applies only if the camera source is not hidden and video selection is allowed; the
     * request code is checked last.
     */
    override fun isApplicable(properties: AttachmentSelectionProperties): Boolean {
      return when {
        properties.isSourceHidden(AttachmentSource.CAMERA) -> false
        // A null disallow flag counts as allowed.
        properties.getIsVideoSelectionDisallowed() ?: false -> false
        else -> properties.isRequestCodeAllowed(getOptionId())
      }
    }

    override fun getTitleRes(): Int = DrawableIds.videoIcon

    override fun getSingleTitleRes(): Int = StringIds.recordVideo

    override fun getMimeType(): String = "video/mp4"

    @Throws(IntentFactory.MAMBlockedException::class)
    public override fun newCaptureIntent(
      activity: FragmentActivity,
      outputFile: File?
    ): Intent = intentFactory.createVideoCaptureIntent(activity, outputFile)

    companion object
  }
}
