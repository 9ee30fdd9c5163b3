/*
 * Contract for passing file-upload actions as a stream: setAction publishes a value that getAction
 * subscribers receive.
 */
package com.zennetec.nowchat.repo

import com.zennetec.nowchat.models.FileUploadActionType
import io.reactivex.rxjava3.subjects.Subject

interface FileUploadActionRepo {
    fun getAction(): Subject<FileUploadActionType>
    fun setAction(actionType: FileUploadActionType)
    data class Params(val actionType: FileUploadActionType)
}
