/*
 * Callbacks the thumbnail binder fires for delete taps and for opening a remote URL or a local
 * image file.
 */
package app.inputaction.attachment

import com.zennetec.sdk.rest.models.general.UrlModel

/**
 * Listener for attachment interactions.
 * */
interface InputActionAttachmentListener {
    fun onDeleteClicked(item: InputActionAttachmentItem)
    fun onAttachmentUrlResolved(urlModel: UrlModel)
    fun onImageFileReady(path: String)
}
