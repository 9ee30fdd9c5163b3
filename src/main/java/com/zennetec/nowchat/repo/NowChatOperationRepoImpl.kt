/*
 * Decides whether the chat may run each data-collecting operation by asking the host callback
 * every time a request is made. requestNowChatOperation routes each Operation to a private check.
 * Each check returns Blocked when outbound data export is blocked or when its own kind of
 * collection (photo, file or gallery) is blocked, and Allowed otherwise.
 */
package com.zennetec.nowchat.repo

import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatDataOperationContract.Dispensation
import com.zennetec.nowchat.NowChatDataOperationContract.Operation
import javax.inject.Inject

internal class NowChatOperationRepoImpl @Inject constructor(private val nowChat: NowChat) :
    NowChatOperationRepo {

    private fun requestToCaptureAndUploadPhoto(): Dispensation {
        return when {
            // The general export block is checked first, so when it is set the photo-specific
            // callback is never queried.
            nowChat.nowChatCallback.isOutboundDataExportBlocked() -> Dispensation.Blocked
            nowChat.nowChatCallback.isPhotoCollectionBlocked() -> Dispensation.Blocked
            else -> Dispensation.Allowed
        }
    }

    private fun requestToCollectAndUploadFile(): Dispensation {
        return when {
            nowChat.nowChatCallback.isOutboundDataExportBlocked() -> Dispensation.Blocked
            nowChat.nowChatCallback.isFileCollectionBlocked() -> Dispensation.Blocked
            else -> Dispensation.Allowed
        }
    }

    private fun requestToCollectAndUploadImage(): Dispensation {
        return when {
            nowChat.nowChatCallback.isOutboundDataExportBlocked() -> Dispensation.Blocked
            nowChat.nowChatCallback.isGalleryCollectionBlocked() -> Dispensation.Blocked
            else -> Dispensation.Allowed
        }
    }

    override fun requestNowChatOperation(operation: Operation): Dispensation {

        // This when has no else branch, so a new Operation value has to get its own branch here
        // before the code compiles.
        return when (operation) {
            Operation.CollectAndUploadFile -> {
                requestToCollectAndUploadFile()
            }

            Operation.CollectAndUploadImage -> {
                requestToCollectAndUploadImage()
            }

            Operation.CaptureAndUploadPhoto -> {
                requestToCaptureAndUploadPhoto()
            }
        }
    }

}
