package com.zennetec.nowchat.repo

import com.zennetec.nowchat.models.FileUploadUIAction
import px.f

interface FileUploadUIActionRepo {
    /**
     * Despite its name, this stream carries every UI action from the show methods.
     */
    fun getActionBlockedByPolicySnackBar(): f<FileUploadUIAction>
    fun showActionBlockedByPolicySnackBar()
    fun showFileDeniedByServerMessage()
    fun showFileNameError()
    fun showInternalFileError()
}
