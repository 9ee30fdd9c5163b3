package com.zennetec.nowchat

/**
 * The data operations the chat asks permission for, and the answer it gets.
 */
object NowChatDataOperationContract {
    enum class Operation {
        /** Take a photo with the camera and upload it. */
        CaptureAndUploadPhoto,

        /** Pick a file from the device and upload it. */
        CollectAndUploadFile,

        /** Pick an image from the gallery and upload it. */
        CollectAndUploadImage
    }

    enum class Dispensation {
        Allowed,
        Blocked
    }
}
