package com.zennetec.nowchat.repo

import com.zennetec.nowchat.models.FileUploadActionType
import px.f

interface FileUploadActionRepo {
    /**
     * Stream of file upload actions chosen by the user.
     */
    fun getAction(): f<FileUploadActionType>
    fun setAction(actionType: FileUploadActionType)
    /**
     * Wraps an action type as a parameter object.
     */
    data class Params(val actionType: FileUploadActionType)
}
