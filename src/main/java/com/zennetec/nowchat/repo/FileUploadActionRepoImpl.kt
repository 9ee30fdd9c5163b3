/*
 * Keeps one PublishSubject per NowChatScope, so setAction reaches every current getAction
 * subscriber; an action sent before someone subscribes is not replayed.
 */
package com.zennetec.nowchat.repo

import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.models.FileUploadActionType
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject

@NowChatScope
class FileUploadActionRepoImpl @Inject constructor() :
    FileUploadActionRepo {

    private val actionTypeObservable: PublishSubject<FileUploadActionType> =
        PublishSubject.create()

    override fun getAction(): PublishSubject<FileUploadActionType> {
        return actionTypeObservable
    }

    override fun setAction(actionType: FileUploadActionType) {
        actionTypeObservable.onNext(actionType)
    }
}
