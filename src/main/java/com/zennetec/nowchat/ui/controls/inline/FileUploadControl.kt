package com.zennetec.nowchat.ui.controls.inline

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import com.zennetec.nowchat.NowChatDataOperationContract
import com.zennetec.nowchat.R
import com.zennetec.nowchat.models.FileUploadActionType
import com.zennetec.nowchat.network.PermissionHelper
import com.zennetec.nowchat.repo.FileOperationRepo
import com.zennetec.nowchat.repo.FileUploadActionRepo
import com.zennetec.nowchat.repo.FileUploadUIActionRepo
import com.zennetec.nowchat.repo.NowChatOperationRepo
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.SelectOptionViewModel
import com.zennetec.nowchat.ui.views.SelectionConfiguration
import javax.inject.Inject

/**
 * Inline control for the file upload question (FileUploadTransformer's options: image from
 * storage, photo from the camera, file from storage), also used by the live agent's file type
 * dialog. Each choice is checked against the host's data operation policy, then its intent is
 * handed to the screen through FileUploadActionRepo; the result becomes the upload option, sent
 * as the answer to the question, or as a live agent upload.
 */
class FileUploadControl @Inject constructor(
    interactionHandler: UIInteractionHandler,
    private val permissionHelper: PermissionHelper,
    private val fileUploadActionHandler: FileUploadActionRepo,
    private val fileUploadUIActionHandler: FileUploadUIActionRepo,
    private val fileHandler: FileOperationRepo,
    private val nowChatOperationHandler: NowChatOperationRepo,
    private val fileUploadControlFileHandler: FileUploadControlFileHandler
) : ListSelectInlineControl(interactionHandler) {

    private var viewModel: SelectOptionViewModel? = null

    override fun getViewConfig(viewModel: SelectOptionViewModel): SelectionConfiguration {
        this.viewModel = viewModel
        return FileUploadSelectionConfig(viewModel)
    }

    private inner class FileUploadSelectionConfig(viewModel: SelectOptionViewModel) :
        SelectionConfiguration(
            SelectionConfiguration.SelectionType.SINGLE,
            viewModel.message,
            viewModel.initialOptions,
            R.layout.inline_control_single_select_item_cell
        ) {
        override fun itemSelected(view: View, item: Option<*>) {
            when (item.value) {
                ImageInputOptions.IMAGE_FROM_CAMERA -> captureImageFromCamera(false)
                ImageInputOptions.IMAGE_FROM_STORAGE -> chooseImageFromStorage(false)
                ImageInputOptions.FILE_FROM_STORAGE -> chooseFileFromStorage(false)
                else -> Unit
            }
        }
    }

    /** Takes a photo with the camera app and uploads it. */
    fun captureImageFromCamera(isLiveAgent: Boolean) {
        if (!isAllowed(NowChatDataOperationContract.Operation.CaptureAndUploadPhoto)) return
        if (permissionHelper.existsInManifest(Manifest.permission.CAMERA) == true &&
            !permissionHelper.isPermissionGranted(Manifest.permission.CAMERA)
        ) {
            permissionHelper.context.startActivity(
                permissionHelper.getPermissionRequestIntent(listOf(Manifest.permission.CAMERA), true)
            )
            return
        }
        val imageFile = fileUploadControlFileHandler.createImageFile() ?: return
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, fileUploadControlFileHandler.uriForFile(imageFile))
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        fileUploadActionHandler.setAction(
            FileUploadActionType.OpenCamera(intent, REQUEST_CODE_CAMERA) { _, resultCode, _ ->
                if (resultCode == Activity.RESULT_OK) {
                    upload(fileUploadControlFileHandler.optionForCapturedImage(imageFile), isLiveAgent)
                }
            }
        )
    }

    /** Picks an image from the device and uploads it. */
    fun chooseImageFromStorage(isLiveAgent: Boolean) {
        if (!isAllowed(NowChatDataOperationContract.Operation.CollectAndUploadImage)) return
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        fileUploadActionHandler.setAction(
            FileUploadActionType.OpenLibrary(intent, REQUEST_CODE_LIBRARY) { _, resultCode, data ->
                onDocumentPicked(resultCode, data, isLiveAgent)
            }
        )
    }

    /** Picks any file from the device and uploads it. */
    fun chooseFileFromStorage(isLiveAgent: Boolean) {
        if (!isAllowed(NowChatDataOperationContract.Operation.CollectAndUploadFile)) return
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "*/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        fileUploadActionHandler.setAction(
            FileUploadActionType.AttachFile(intent, REQUEST_CODE_FILE) { _, resultCode, data ->
                onDocumentPicked(resultCode, data, isLiveAgent)
            }
        )
    }

    private fun isAllowed(operation: NowChatDataOperationContract.Operation): Boolean {
        val allowed = nowChatOperationHandler.requestNowChatOperation(operation) ==
                NowChatDataOperationContract.Dispensation.Allowed
        if (!allowed) {
            fileUploadUIActionHandler.showActionBlockedByPolicySnackBar()
        }
        return allowed
    }

    private fun onDocumentPicked(resultCode: Int, data: Intent?, isLiveAgent: Boolean) {
        if (resultCode != Activity.RESULT_OK) return
        val uri = data?.data ?: return
        val option = fileUploadControlFileHandler.optionForSelectedUri(uri) ?: return
        upload(option, isLiveAgent)
    }

    private fun upload(option: Option<String>, isLiveAgent: Boolean) {
        if (isLiveAgent) {
            interactionHandler.handleLiveAgentFileUpload(option)
        } else {
            viewModel?.let { interactionHandler.handleInlineViewModel(it, option) }
        }
    }

    companion object {
        const val REQUEST_CODE_CAMERA = 7101
        const val REQUEST_CODE_LIBRARY = 7102
        const val REQUEST_CODE_FILE = 7103
    }
}
