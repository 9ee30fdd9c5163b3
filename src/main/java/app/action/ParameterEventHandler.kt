package app.action

import app.factory.InputAdapterItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputElement

/**
 * Receives the events that a parameter screen's inputs raise: the view holders, bindings and sheets
 * of the screen call it, and the screen's fragment carries them out.
 */
interface ParameterEventHandler {

    /** Opens the editor for [inputElement]. */
    fun showElement(inputElement: InputElement)

    /** Opens the modal input for [input]. */
    fun showInput(input: Input)

    /** Opens the comment modal for [input]. */
    fun showCommentInput(input: Input)

    /** A tap on the row of [input]. */
    fun onInputClicked(input: Input)

    /** A tap on the camera of the attachment input [name]; read-only inputs open nothing. */
    fun onCameraClicked(name: String?, hiddenAttachmentSources: String?, isReadOnly: Boolean)

    /** A tap on the gallery of the attachment input [name]; read-only inputs open nothing. */
    fun onGalleryClicked(name: String?, hiddenAttachmentSources: String?, isReadOnly: Boolean)

    /** A tap on the files of the attachment input [name]; read-only inputs open nothing. */
    fun onFilesClicked(name: String?, hiddenAttachmentSources: String?, isReadOnly: Boolean)

    /** Stores [value] as the value of [input]. */
    fun setInputValue(input: Input, value: Any?)

    /** Records whether the value of [input] passes its validation. */
    fun setInputValid(input: Input, isValid: Boolean)

    /** Shows [inputs] as a list, at most [maxEntries] of them, under [groupScanToolbarTitle]. */
    fun showInputList(inputs: List<Input>, maxEntries: String?, groupScanToolbarTitle: String?)

    /** Adds the row [inputAdapterItem] to the screen. */
    fun addInputItem(inputAdapterItem: InputAdapterItem)

    /** Moves the focus to [input]. */
    fun focusInput(input: Input)

    /** Shows [message] to the user. */
    fun showMessage(message: String)

    /** Shows [message] as an error. */
    fun showErrorMessage(message: String)
}
