package app.inputaction.attachment

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

/**
 * What the input action attachment screen shows ([ReadyState]), the one-off problems it reports
 * ([SideEffect], shown by their text), and why a cache operation failed ([Error] and the
 * failures below it, carried as the failure of a Result).
 */
sealed class InputActionAttachmentState {

    sealed class ReadyState : InputActionAttachmentState() {
        data object ReadyStateLoading : ReadyState()

        /**
         * The cached attachments by cache key, each with its input; [isDirty] when the user changed
         * them since they were loaded.
         */
        data class ReadyStateSuccess(
            val items: HashMap<String, Pair<Input, List<InputActionAttachmentItem>>>,
            val isDirty: Boolean,
        ) : ReadyState()
    }

    sealed class SideEffect(private val message: String) : InputActionAttachmentState() {
        data object CameraInputMissing : SideEffect("No input to add the photo to")
        data object CameraIdMissing : SideEffect("The input of the photo has no id")
        data object CameraNameMissing : SideEffect("The input of the photo has no name")
        data object CaptureFailed : SideEffect("The photo could not be saved")
        data object FailureCenterInputMissing : SideEffect("No input to add the images to")
        data object FailureCenterIdMissing : SideEffect("The input of the images has no id")
        data object FailureCenterNameMissing : SideEffect("The input of the images has no name")
        data object FailureCenterSaveFailed : SideEffect("The images could not be saved")
        data object GalleryInputMissing : SideEffect("No input to add the image to")
        data object GalleryIdMissing : SideEffect("The input of the image has no id")
        data object GalleryNameMissing : SideEffect("The input of the image has no name")
        data object GallerySaveFailed : SideEffect("The image could not be saved")
        data object DeleteFailed : SideEffect("The attachment could not be removed")
        data object InitializeInputMissing : SideEffect("No input to show attachments for")
        data object InitializeIdMissing : SideEffect("The input has no id")
        data object InitializeNameMissing : SideEffect("The input has no name")

        override fun toString(): String = message
    }

    sealed class Error(message: String) : Throwable(message) {
        data object SyncFailed : Error("The attachments could not be loaded from the server")
    }

    data object InvalidInput : Error("The input has no name")

    data object Unknown : Error("The file could not be read")

    data object FileUnavailable : Error("The file is not available")

    data object NoAttachmentData : Error("The input has no image attachments")
}
