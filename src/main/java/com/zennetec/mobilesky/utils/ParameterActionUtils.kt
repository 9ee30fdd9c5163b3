/*
 * Binds the comment and attachment parts of an input row. bind runs bindBasicViews, then
 * updateAttachmentVisibility, then updateContainerVisibility, which reads the visibilities the
 * first two set. The comment comes from the input's first comment-type InputAction and starts
 * collapsed to four lines. Its More/Less hint is flipped by toggleText, which compares the hint's
 * current text with the string resources. Confirming the remove dialog clears the comment on the
 * shared ParameterAction and in the view model, and the ParameterActionUtils object forwards to
 * bind.
 */
package com.zennetec.mobilesky.utils

import android.content.DialogInterface
import android.view.View
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.MenuType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterAction
import app.common.DialogBuilder
import app.databinding.InputFieldBinding
import com.zennetec.mobilesky.R
import dialogs.DialogHelper

/**
 * Each bind resets the row to its collapsed state, so binding again never keeps an earlier
 * expansion.
 */
private fun bindBasicViews(
    binding: InputFieldBinding,
    input: Input?,
    label: String?,
    viewModel: ParameterViewModel,
    parameterDialogHelper: DialogBuilder,
    positionInRecyclerView: Int
) {
    val commentParameterAction = findCommentAction(input)
    val commentItem = commentParameterAction?.localValue

    if (commentItem == null) {
        binding.commentContainer.visibility = View.GONE
    }
    // Visible only for a non-empty comment: a null action, a null localValue or an empty string
    // all give GONE.
    binding.commentContainer.visibility =
        if (commentParameterAction?.localValue?.isNotEmpty() == true) View.VISIBLE else View.GONE

    binding.subtitleView.maxLines = 4
    binding.hintView.text = binding.root.context.resources.getString(R.string.show_more)
    binding.subtitleView.text = commentParameterAction?.localValue

    // Tapping anywhere on the card flips between four lines and all lines.
    binding.cardView.setOnClickListener {
        toggleText(binding, viewModel, positionInRecyclerView, it)
    }
    // Show the More/Less toggle only once the laid out text differs from the full comment
    binding.subtitleView.post { updateExpandVisibility(binding, commentParameterAction) }

    binding.commentContainer.contentDescription = "${label ?: ""} ${binding.root.context.resources.getString(R.string.sky_comments_description)} ${commentParameterAction?.localValue}"

    // The icon asks for confirmation before removing the comment, while the action icon opens the
    // comment modal instead.
    binding.iconView.setOnClickListener {
        showClearDialog(binding, parameterDialogHelper, commentParameterAction, viewModel, input, it)
    }

    binding.actionIcon.setOnClickListener {
        onClearClicked(input, viewModel, it)
    }
}

private fun onClearClicked(
    input: Input?,
    viewModel: ParameterViewModel,
    view: View
) {
    if (input != null) {
        viewModel.showCommentModal(input)
    }
}

private fun toggleText(
    binding: InputFieldBinding,
    viewModel: ParameterViewModel,
    position: Int,
    view: View
) {
    // Ignore taps while the "More/Less" toggle is hidden
    if (binding.hintView.visibility != View.VISIBLE) {
        return
    }

    // The hint text doubles as the expansion state. With show_less, a tap sets four lines, shows
    // show_more and reports the position to the view model. With show_more, the line limit goes to
    // Integer.MAX_VALUE. Any other hint text leaves everything unchanged.
    val hintText = binding.hintView.text
    if (hintText == binding.root.context.resources.getString(R.string.show_less)) {
        binding.subtitleView.maxLines = 4
        binding.hintView.text = binding.root.context.resources.getString(R.string.show_more)

        viewModel.setSelectedPosition(position)
    } else if (hintText == binding.root.context.resources.getString(R.string.show_more)) {
        binding.subtitleView.maxLines = Integer.MAX_VALUE
        binding.hintView.text = binding.root.context.resources.getString(R.string.show_less)
    }
}

/**
 * Shows the hint whenever the layout's text differs from the full comment. With no layout yet, the
 * null becomes the string null, so the hint shows.
 */
private fun updateExpandVisibility(
    binding: InputFieldBinding,
    action: ParameterAction?
) {
    val layout = binding.subtitleView.layout
    if (layout?.text.toString() != action?.localValue) {
        binding.hintView.visibility = View.VISIBLE
    } else {
        binding.hintView.visibility = View.GONE
    }
}

private fun showClearDialog(
    binding: InputFieldBinding,
    parameterDialogHelper: DialogBuilder,
    action: ParameterAction?,
    viewModel: ParameterViewModel,
    input: Input?,
    view: View
) {
    // The remove dialog gets two callbacks: cancel only dismisses, while confirm dismisses and
    // then clears the comment.
    DialogHelper.show(
        parameterDialogHelper.createRemoveDialog(
            binding.root.context,
            { dialog -> onDialogCancel(dialog) },
            { dialog -> onDialogConfirm(action, viewModel, binding, input, dialog) }
        )
    )
}

private fun onDialogCancel(dialog: DialogInterface) {
    dialog.dismiss()
}

private fun onDialogConfirm (
    action: ParameterAction?,
    viewModel: ParameterViewModel,
    binding: InputFieldBinding,
    input: Input?,
    dialog: DialogInterface
) {
    dialog.dismiss()
    clearCommentAction(action, viewModel, binding, input)
}

/**
 * Order matters: updateContainerVisibility reads the comment and attachment visibilities, so it
 * must run after the two steps that set them.
 */
fun bind(
    binding: InputFieldBinding,
    input: Input?,
    label: String?,
    viewModel: ParameterViewModel,
    parameterDialogHelper: DialogBuilder,
    positionInRecyclerView: Int
) {
    bindBasicViews(binding, input, label, viewModel, parameterDialogHelper, positionInRecyclerView)
    updateAttachmentVisibility(binding, input, viewModel)
    updateContainerVisibility(binding)
}

private fun updateAttachmentVisibility(
    binding: InputFieldBinding,
    input: Input?,
    viewModel: ParameterViewModel
) {
    val labelView = binding.seeAttachmentsTextView

    if (!viewModel.hasPendingAttachments()) {
        labelView.visibility = View.GONE
    }

    // Shown for a saved input or when an image is attached
    val isInputSaved = input != null && input.name != null && viewModel.isInputSaved(input)
    // A saved input shows the label without looking at attachments. Otherwise any attachment whose
    // content type contains image shows it, so image/png does, while only application/pdf
    // attachments or no attachment action do not.
    val showAttachments = if (isInputSaved) {
        true
    } else {
        findAttachmentAction(input)?.attachments?.any { attachment ->
            attachment.contentType?.contains("image") == true
        } ?: false
    }
    labelView.visibility = if (showAttachments) View.VISIBLE else View.GONE
}

private fun updateContainerVisibility(
    binding: InputFieldBinding
) {
    // The divider and content layout are hidden together when neither the comment nor the
    // attachments label is visible.
    binding.dividerView.visibility = if (binding.commentContainer.visibility == View.VISIBLE ||
        binding.seeAttachmentsTextView.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    binding.contentLayout.visibility = binding.dividerView.visibility
}

/**
 * Returns the first action whose type is InputAction and whose attribute type matches
 * MenuType.ATTACHMENT case-insensitively. It returns null when the input or its action list is
 * null or nothing matches.
 */
fun findAttachmentAction(input: Input?): ParameterAction? {
    return input?.parameterActions
        ?.filter { parameterAction: ParameterAction? ->
            parameterAction?.type == "InputAction" &&
                    parameterAction?.attributes?.type.equals(
                        MenuType.ATTACHMENT.value, ignoreCase = true
                    )
        }?.getOrNull(0)
}

/**
 * Same lookup as findAttachmentAction, matching MenuType.COMMENT instead.
 */
fun findCommentAction(input: Input?): ParameterAction? {
    return input?.parameterActions
        ?.filter { parameterActions: ParameterAction? ->
            parameterActions?.type == "InputAction" &&
                    parameterActions?.attributes?.type.equals(
                        MenuType.COMMENT.value, ignoreCase = true
                    )
        }?.getOrNull(0)
}

/**
 * Mutates the shared action, so a later bind also sees no comment. It then points the view model
 * at this input with a null value before resetting its comment input. The container is hidden at
 * once without a rebind.
 */
private fun clearCommentAction(
    commentParameterAction: ParameterAction?,
    viewModel: ParameterViewModel,
    binding: InputFieldBinding,
    input: Input?
) {
    commentParameterAction?.localValue = null
    viewModel.setReferenceInput(input)
    viewModel.setReferenceInputValue(null)
    viewModel.resetCommentInput()
    binding.commentContainer.visibility = View.GONE
}

/**
 * The input holders' entry points to [bind]: each binds an input's comment and attachment form
 * (the row's inputFormContainer) for the input, under its label, at the row's position.
 */
object ParameterActionUtils {
    fun bindInputForm(
        container: InputFieldBinding,
        input: Input?,
        formLabel: String?,
        viewModel: ParameterViewModel,
        parameterDialogHelper: DialogBuilder,
        currentPositionInRecyclerView: Int,
    ) = bind(container, input, formLabel, viewModel, parameterDialogHelper, currentPositionInRecyclerView)

    fun setupInputForm(
        container: InputFieldBinding,
        input: Input?,
        label: String?,
        viewModel: ParameterViewModel,
        parameterDialogHelper: DialogBuilder,
        position: Int,
    ) = bind(container, input, label, viewModel, parameterDialogHelper, position)

    fun setupInputFormContainer(
        standardContainer: InputFieldBinding,
        currentInput: Input?,
        label: String?,
        viewModel: ParameterViewModel,
        parameterDialogHelper: DialogBuilder,
        currentPosition: Int,
    ) = bind(standardContainer, currentInput, label, viewModel, parameterDialogHelper, currentPosition)

    /**
     * All four members pass their arguments to bind in the same order and differ only in parameter
     * names.
     */
    fun bindInputActions(
        inputFormContainer: InputFieldBinding,
        inputElement: Input?,
        parameterLabel: String?,
        parameterManager: ParameterViewModel,
        dialogManager: DialogBuilder,
        currentInputItemPosition: Int,
    ) = bind(inputFormContainer, inputElement, parameterLabel, parameterManager, dialogManager, currentInputItemPosition)
}
