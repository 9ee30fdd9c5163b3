/*
 * Binds an editable text input of the parameter form and keeps the typed text in sync with the
 * form. Typed changes flow through a single text watcher, installed once in init. It reads the
 * currently bound input from the binding and pushes the text to the view model's action dispatch,
 * the InputValueSetter and the binding's presenter. The focus listener set on each bind does the
 * same when focus leaves the field. bindInput must run before text events take effect, since the
 * watcher returns early while binding.input is null. Loading, offline state and validation errors
 * reach the layout through the AffectedInputViewHolder helper.
 */
package app.parameter.ui

import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updatePaddingRelative
import androidx.lifecycle.LiveData
import ll.ViewAction
import app.common.DialogBuilder
import app.common.toHexColor
import app.databinding.ParameterItemBinding
import app.factory.InputValue
import app.factory.InputValueSetter
import app.factory.UiEvent
import app.model.ThemeColors
import app.res.DrawableIds
import app.res.OfflineModeManager
import app.res.ResourceIds
import dialogs.DialogHelper
import app.util.DimensionUtils
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.utils.ParameterActionUtils
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.general.IconModel
import com.zennetec.sdk.utils.AccessibilityUtils

/**
 * ViewHolder for text input fields in the parameter form.
 *
 * @property binding The [ParameterItemBinding] instance for data binding.
 * @property isDarkLiveData [LiveData] emitting the current dark mode state.
 * @property valueUpdater [InputValueSetter] for updating input values.
 * @property viewModel The [ParameterViewModel] for state management.
 * @property mainThreadHandler [Handler] for posting delayed callbacks on the main thread.
 * @property parameterDialogHelper [DialogBuilder] for creating confirmation dialogs.
 * @property currentPositionInRecyclerView The holder's position in the adapter.
 */
class TextInputViewHolder(
    val binding: ParameterItemBinding,
    private val isDarkLiveData: LiveData<Boolean>,
    val valueUpdater: InputValueSetter,
    val viewModel: ParameterViewModel,
    private val mainThreadHandler: Handler,
    private val parameterDialogHelper: DialogBuilder,
    private val offlineModeTracker: OfflineModeManager,
    themeColorsLiveData: LiveData<ThemeColors>,
    private val currentPositionInRecyclerView: Int,
) : InputViewHolder(binding) {
    /**
     * Given this holder as lifecycle owner, so its observation of viewModel.validationErrors
     * follows the holder's start and stop calls.
     */
    private val contentHelper = AffectedInputViewHolder<Input>(
        shimmerView = binding.shimmerView,
        offlineModeTracker = offlineModeTracker,
        themeColorsLiveData = themeColorsLiveData,
        affectedInputsLiveData = viewModel.validationErrors,
        lifecycleOwner = this,
        binding = binding,
    )
    private val textWatcher = object : UiEvent {
        override fun afterTextChanged(s: Editable?) {
            // Text set while the field lacks focus, for example by setText during a bind, is
            // ignored here; the focus listener commits it instead.
            if (!binding.valueEditText.hasFocus()) return
            val text = binding.valueEditText.text.toString()
            val currentInput = binding.input ?: return
            updateDeleteButton(currentInput, text)
            // Typing hides the content area that bindInput may show for gen_ai inputs.
            binding.content.visibility = View.GONE
            // The offered action is the first one whose type is not "InputAction", shown only
            // while the text is blank; for actions [InputAction, X] this is X.
            viewModel.postActionVisibility(
                show = text.isBlank(),
                parameterAction = currentInput.parameterActions?.filter { it?.type != "InputAction" }?.firstOrNull(),
            )
            viewModel.dispatchAction(
                ViewAction.StringInput(
                    parameter = currentInput,
                    text = text,
                ),
            )
            valueUpdater.setValue(currentInput, text)
            binding.presenter?.setInputValue(currentInput, text)
        }
    }

    init {
        // Added once per holder rather than per bind, so rebinding does not stack watchers.
        binding.valueEditText.addTextChangedListener(textWatcher)
    }

    /**
     * Clears the field and pushes the empty string to the delete button, the value setter and the
     * presenter.
     */
    private fun clearValue(input: Input) {
        binding.valueEditText.setText("")
        updateDeleteButton(input, "")
        valueUpdater.setValue(input, "")
        binding.presenter?.setInputValue(input, "")
    }

    private fun updateDeleteButton(input: Input?, value: String?) {
        if (input == null) return
        val paddingSmall = binding.root.resources.getDimension(ResourceIds.inputPaddingWithDeleteIcon).toInt()
        val paddingLarge = binding.root.resources.getDimension(ResourceIds.inputPadding).toInt()
        val deleteIcon = binding.actionButton
        // The delete button appears only when showDeleteAll is true, the value is not blank,
        // inline is true or absent, and the field has focus. In that case the end padding shrinks
        // to make room for it.
        val showDeleteAll = input.attributes?.showDeleteAll == true && !value.isNullOrBlank()
        if (showDeleteAll && input.attributes?.inline != false && binding.valueEditText.hasFocus()) {
            binding.valueEditText.updatePaddingRelative(
                start = paddingLarge,
                top = paddingLarge,
                end = paddingSmall,
                bottom = paddingLarge,
            )
            deleteIcon.visibility = View.VISIBLE
            return
        }
        // Every other case uses the large padding on all sides and hides the button.
        if (showDeleteAll) {
            binding.valueEditText.updatePaddingRelative(
                start = paddingLarge,
                top = paddingLarge,
                end = paddingLarge,
                bottom = paddingLarge,
            )
            deleteIcon.visibility = View.GONE
        } else {
            binding.valueEditText.updatePaddingRelative(
                start = paddingLarge,
                top = paddingLarge,
                end = paddingLarge,
                bottom = paddingLarge,
            )
            deleteIcon.visibility = View.GONE
        }
    }

    override fun bindInput(
        inputValue: InputValue<Input>,
        isInputAloneInPage: Boolean,
        isInputFirstInPage: Boolean,
        themeColorsLiveData: LiveData<ThemeColors>,
    ) {
        contentHelper.setInputValue(inputValue)
        val input = inputValue.inputElement
        // Non-String values become null, which setText shows as an empty field.
        val value = inputValue.value as? String
        val context = binding.root.context
        binding.input = input
        binding.viewModel = contentHelper
        binding.offline = offlineModeTracker.isOffline
        binding.hasInputActions = viewModel.hasInputActions(input.parameterActions)
        // isInline is true only when the attribute inline is explicitly false. Such fields are not
        // editable, and only they schedule the accessibility focus.
        val isInline = input.attributes?.inline == false
        // Announce the input for accessibility when it is the selected one
        if (isInline) super.announceIfFocused(input, viewModel, mainThreadHandler)
        binding.inline = isInline
        binding.editable =
            !isInline && !input.readOnly
        // A missing or non-numeric maxLength, such as "abc", means no limit (Int.MAX_VALUE); "20"
        // limits the field to 20 characters.
        val maxLength = input.attributes?.maxLength?.let { it.toIntOrNull() } ?: Int.MAX_VALUE
        binding.aloneInPage = isInputAloneInPage
        binding.tvParamLabel.visibility = if (input.label?.isNotEmpty() == true) View.VISIBLE else View.GONE
        val backgroundDrawable = ContextCompat.getDrawable(context, DrawableIds.inputFieldBackground)
        if (backgroundDrawable != null) {
            // The frame tint is skipped when the theme LiveData has not emitted yet.
            val frameColor = themeColorsLiveData.value?.fieldFrameColor
            if (frameColor != null) {
                backgroundDrawable.setTint(frameColor)
            }
            binding.valueEditText.background = backgroundDrawable
        }
        val name = input.name
        // Marks the input as affected while it loads online and unmarks it otherwise; inputs
        // without a name are skipped.
        if (input.isLoading && !offlineModeTracker.isOffline) {
            if (name != null) viewModel.markInputAffected(name)
        } else {
            if (name != null) viewModel.removeAffectedInput(name)
        }
        binding.valueEditText.filters = binding.valueEditText.filters.plus(InputFilter.LengthFilter(maxLength))
        val editText = binding.valueEditText
        // Compared before setText replaces the text. With field text "ab" and value "abc" it is
        // true, so the next focus gain puts the cursor after the third character.
        val textChanged = editText.text.toString() != value
        editText.setText(value)
        // Replaced on every bind, so it captures this bind's input.
        editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            val text = binding.valueEditText.text.toString()
            // Losing focus commits the text and hides the keyboard. Both gaining and losing focus
            // refresh the delete button, the action visibility and the dispatch.
            if (!hasFocus) {
                valueUpdater.setValue(input, text)
                binding.presenter?.setInputValue(input, text)
                DimensionUtils.hideKeyboard(editText)
            }
            updateDeleteButton(input, text)
            viewModel.postActionVisibility(
                show = text.isBlank(),
                parameterAction = input.parameterActions?.filter { it?.type != "InputAction" }?.firstOrNull(),
            )
            viewModel.dispatchAction(
                ViewAction.StringInput(
                    parameter = input,
                    text = text,
                ),
            )
            if (textChanged && hasFocus) {
                editText.setSelection(text.length)
            }
        }
        (binding.overlay.layoutParams as? ViewGroup.MarginLayoutParams)
            ?.let { params ->
                if (isInline) {
                    // Inline fields get no end margin on the overlay; other fields get
                    // inputSpacing.
                    params.marginEnd = 0
                } else {
                    params.marginEnd = binding.root.resources
                        .getDimension(ResourceIds.inputSpacing)
                        .toInt()
                }
            }
        // The description is the formatted label followed by a period, so mandatory inputs are
        // announced using the mandatory format.
        AccessibilityUtils.setEditTextDescription(editText, formatLabel(input) + ".")
        binding.state = themeColorsLiveData
        binding.loading = isDarkLiveData
        updateDeleteButton(input, value)
        binding.actionButton.setOnClickListener {
            // The value is cleared at once only when confirmDeletion is explicitly false. When it
            // is true or absent, a delete dialog opens, and the value is cleared only through the
            // dialog's delete button.
            val confirmDeletion = input.attributes?.confirmDeletion == false
            if (confirmDeletion) {
                clearValue(input)
                return@setOnClickListener
            }
            DialogHelper.show(
                parameterDialogHelper.createDeleteDialog(
                    context = context,
                    onCancelClicked = { dialog -> dialog.dismiss() },
                    onDeleteClicked = { dialog ->
                        dialog.dismiss()
                        clearValue(input)
                    },
                ),
            )
        }
        binding.rootLayout.setOnClickListener {
            // Clicks on the row act only while an accessibility service is enabled. They then
            // focus the field, show the keyboard and pass the input to the presenter's
            // showElement.
            if (AccessibilityUtils.isAccessibilityServiceEnabled(binding.rootLayout.context)) {
                binding.valueEditText.requestFocus()
                DimensionUtils.showKeyboard(binding.valueEditText.context, binding.valueEditText)
                binding.presenter?.showElement(input)
            }
        }
        // gen_ai inputs show the content icon only when online; the icon color falls back to 0
        // when the theme has not emitted yet.
        if (input.oneExtendType == "gen_ai" && !offlineModeTracker.isOffline) {
            binding.content.visibility = View.VISIBLE
            val currentThemeColor = themeColorsLiveData.value?.titleTextColor ?: 0
            binding.icon.setIcon(
                iconModel = IconModel(
                    name = "now-mobile-icons-cards",
                    fontColor = currentThemeColor.toHexColor(),
                    value = "e936",
                ),
            )
        } else {
            binding.content.visibility = View.GONE
        }
        val bannerContainer = binding.inputFormContainer
        // Same container setup as the attachment holder, using the position given to the
        // constructor.
        ParameterActionUtils.setupInputFormContainer(
            standardContainer = bannerContainer,
            currentInput = input,
            label = input.label,
            viewModel = viewModel,
            parameterDialogHelper = parameterDialogHelper,
            currentPosition = currentPositionInRecyclerView,
        )
        // Applies pending binding values now rather than on the next frame.
        binding.executePendingBindings()
    }
}
