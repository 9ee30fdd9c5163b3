/*
 * Contract for raising file-upload UI messages, each show call emitting an event to
 * getActionBlockedByPolicySnackBar subscribers.
 */
package com.zennetec.nowchat.repo

import com.zennetec.nowchat.models.FileUploadUIAction
import io.reactivex.rxjava3.subjects.Subject

interface FileUploadUIActionRepo {
    fun getActionBlockedByPolicySnackBar(): Subject<FileUploadUIAction>
    fun showActionBlockedByPolicySnackBar()
    fun showFileDeniedByServerMessage()
    fun showFileNameError()
    fun showInternalFileError()
}
