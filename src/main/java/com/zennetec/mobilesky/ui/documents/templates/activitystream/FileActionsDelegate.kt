/*
 * Callback that a parent fragment implements to receive the chosen file action.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream

interface FileActionsDelegate {
    fun onFileActionSelected(fileUploadId: String, action: FileAction, hasOnlyImageSelection: Boolean)
}
