/*
 * Publishes file-upload UI events through a single PublishSubject. Each show method emits one
 * FileUploadUIAction, and the only getter returns that same subject, so subscribers receive every
 * kind of message and not only policy blocks.
 */
package com.zennetec.nowchat.repo

import com.zennetec.nowchat.models.FileUploadUIAction
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import javax.inject.Inject

/**
 * Not scoped, so each injected instance owns its own subject, and a show call reaches only
 * subscribers of that instance.
 */
class FileUploadUIActionRepoImpl @Inject constructor(
) :
    FileUploadUIActionRepo {

    private val uploadUIActionObservable: PublishSubject<FileUploadUIAction> =
        PublishSubject.create()

    override fun getActionBlockedByPolicySnackBar(): Subject<FileUploadUIAction> {
        return uploadUIActionObservable
    }

    override fun showActionBlockedByPolicySnackBar() {
        uploadUIActionObservable.onNext(FileUploadUIAction.SHOW_ACTION_BLOCKED_BY_POLICY)
    }

    override fun showFileNameError() {
        uploadUIActionObservable.onNext(FileUploadUIAction.SHOW_FILENAME_ERROR)
    }

    override fun showInternalFileError() {
        uploadUIActionObservable.onNext(FileUploadUIAction.SHOW_FILENAME_ERROR)
    }

    override fun showFileDeniedByServerMessage() {
        uploadUIActionObservable.onNext(FileUploadUIAction.SHOW_SERVER_DENIED_FILE_MESSAGE)
    }
}
