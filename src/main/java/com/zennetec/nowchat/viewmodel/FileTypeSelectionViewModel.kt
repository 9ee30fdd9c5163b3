package com.zennetec.nowchat.viewmodel

import androidx.lifecycle.ViewModel
import com.zennetec.nowchat.ui.controls.inline.FileUploadControl
import com.zennetec.nowchat.ui.models.FileTypeSelection
import javax.inject.Inject

/**
 * Manage state and actions associated with a file type selection dialog.
 */
class FileTypeSelectionViewModel @Inject constructor(
    private val fileUploadControl: FileUploadControl
) : ViewModel() {
    /**
     * Send an attachment based on the file type selected.
     */
    fun onTextClick(selection: FileTypeSelection) {
        // Every option passes true to its upload call. The when has no else branch, so a new
        // selection value must be added here.
        when(selection) {
            FileTypeSelection.OPEN_CAMERA -> {
                fileUploadControl.captureImageFromCamera(true)
            }
            FileTypeSelection.OPEN_LIBRARY -> {
                fileUploadControl.chooseImageFromStorage(true)
            }
            FileTypeSelection.ATTACH_FILE -> {
                fileUploadControl.chooseFileFromStorage(true)
            }
        }
    }
}
