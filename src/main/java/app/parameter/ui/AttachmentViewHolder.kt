/*
 * Binds an attachment input row. Each bind first schedules the shared delayed accessibility focus
 * if this input is the view model's selected one. It then feeds the theme colors, dark mode,
 * whether the input has actions, the hidden attachment sources and the input into the data
 * binding. Finally it sets up the input form container for this holder's position and applies
 * everything at once.
 */
package app.parameter.ui

import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.common.DialogBuilder
import app.databinding.AttachmentBinding
import app.factory.InputValue
import app.model.ThemeColors
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.utils.ParameterActionUtils
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

/**
 * ViewHolder for attachment input fields in the parameter form.
 *
 * Hidden attachment sources are taken from the input's attributes.
 */
class AttachmentViewHolder(
    private val binding: AttachmentBinding,
    private val isDarkLiveData: LiveData<Boolean>,
    private val lifecycleOwner: LifecycleOwner?,
    private val viewModel: ParameterViewModel,
    private val mainThreadHandler: Handler,
    private val parameterDialogHelper: DialogBuilder,
    private val currentPositionInRecyclerView: Int,
) : InputViewHolder(binding) {
    override fun bindInput(
        inputValue: InputValue<Input>,
        isInputAloneInPage: Boolean,
        isInputFirstInPage: Boolean,
        themeColorsLiveData: LiveData<ThemeColors>,
    ) {
        val input = inputValue.inputElement
        super.announceIfFocused(input, viewModel, mainThreadHandler)
        binding.setThemeColors(themeColorsLiveData)
        binding.setDarkMode(isDarkLiveData)
        binding.setHasInputActions(viewModel.hasInputActions(input.parameterActions))
        // Null attributes pass null hidden sources to the binding.
        binding.setHiddenAttachmentSources(input.attributes?.hiddenAttachmentSources)
        binding.setInput(input)
        binding.setLifecycleOwner(lifecycleOwner)
        val bannerContainer = binding.inputFormContainer
        // The position is the one given to the constructor, so it stays whatever value the holder
        // was created with.
        ParameterActionUtils.setupInputFormContainer(
            standardContainer = bannerContainer,
            currentInput = input,
            label = input.label,
            viewModel = viewModel,
            parameterDialogHelper = parameterDialogHelper,
            currentPosition = currentPositionInRecyclerView,
        )
        // Forces the pending binding values to apply now instead of on the next frame.
        binding.executePendingBindings()
    }
}
