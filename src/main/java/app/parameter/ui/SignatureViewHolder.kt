/*
 * Binds a signature input's card and, when a signature is new, stores it through the view model
 * held by the binding. bindInput sets theme, dark mode, the actions flag and category visibility.
 * When the view model has no bitmap path for the input's name and the value is a SignInputForm, it
 * calls saveSignature. For an IMAGE signature, the Base64 data is decoded to a bitmap and written
 * as PNG under a timestamped name in the binding's SecureStorage, and that name becomes the
 * input's value. A TEXT signature stores its text directly. The rest of the bind sets up the
 * action form, placeholder visibility, the expanded state and a click announcement.
 */
package app.parameter.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.lifecycle.LiveData
import app.common.DialogBuilder
import app.databinding.BaseParameterInputBinding
import app.factory.InputValue
import app.model.ThemeColors
import app.res.StringResources
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.utils.ParameterActionUtils
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.general.signature.SignInputForm
import com.zennetec.sdk.rest.models.general.signature.SignType
import com.zennetec.sdk.utils.AccessibilityUtils
import com.zennetec.sdk.utils.ViewUtils
import com.zennetec.storage.SecureStorage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SignatureViewHolder(
    private val binding: BaseParameterInputBinding,
    private val isDarkLiveData: LiveData<Boolean>,
    private val viewModel: ParameterViewModel,
    private val parameterDialogHelper: DialogBuilder,
    private val currentPositionInRecyclerView: Int
) : InputViewHolder(binding) {
    override fun bindInput(
        inputValue: InputValue<Input>,
        isInputAloneInPage: Boolean,
        isInputFirstInPage: Boolean,
        themeColorsLiveData: LiveData<ThemeColors>
    ) {
        binding.themeColors = themeColorsLiveData
        binding.darkMode = isDarkLiveData
        binding.hasActions = viewModel.hasInputActions(inputValue.inputElement.parameterActions)
        val parameter = inputValue.inputElement
        binding.input = parameter
        val category = parameter.category
        // The category is shown only when this input is alone on its page and has non-blank
        // category text.
        binding.showCategory = isInputAloneInPage && category != null && !category.isBlank()
        // Store a signature that has not been saved yet for this input
        if (viewModel.signatureBitmapPaths.get(parameter.name) == null && inputValue.value is SignInputForm) {
            val signatureForm = inputValue.value as? SignInputForm
            if (signatureForm != null) {
                // Uses the storage and view model held by the binding, not the constructor's
                // viewModel, so either may be null here.
                saveSignature(
                    parameter,
                    signatureForm,
                    binding.fileVault,
                    binding.parameterViewModel
                )
            }
        }
        ParameterActionUtils.setupInputForm(
            binding.inputFormContainer,
            inputValue.inputElement,
            inputValue.inputElement.label,
            viewModel,
            parameterDialogHelper,
            currentPositionInRecyclerView
        )

        // The placeholder view is hidden when the text is null or empty.
        if (parameter.placeholder != null && parameter.placeholder.length > 0) {
            ViewUtils.show(binding.tvPlaceholder)
        } else {
            ViewUtils.hide(binding.tvPlaceholder)
        }
        // A visibility of 0 is View.VISIBLE; it is read after setupInputForm, so it reflects the
        // state that call left on the container.
        val isExpanded = binding.inputFormContainer.contentLayout.visibility == 0
        binding.formContentVisible = isExpanded


        // Flushes the binding before the announcement is attached to valueLayout.
        binding.executePendingBindings()
        // Gives valueLayout a spoken click action taken from string resources.
        AccessibilityUtils.setClickAnnouncement(
            binding.valueLayout,
            binding.root.resources.getString(StringResources.signatureValueClickAction)
        )
    }

    private fun saveSignature(
        parameter: Input,
        signInputForm: SignInputForm,
        fileVault: SecureStorage?,
        parameterViewModel: ParameterViewModel?
    ) {
        // A null type saves nothing, and types other than IMAGE and TEXT are ignored.
        val signatureType = signInputForm.signatureType
        if (signatureType != null) {
            when (signatureType) {
                SignType.IMAGE -> {
                    // The image file is written even when no view model receives its path
                    val signaturePath = this.writeSignatureImage(fileVault, signInputForm)
                    parameterViewModel?.putInputValue(
                        parameter,
                        signaturePath
                    )
                }

                // A text signature is stored as its raw signatureValue, with no file written.
                SignType.TEXT -> parameterViewModel?.putInputValue(parameter, signInputForm.signatureValue)
                else -> {}
            }
        }
    }

    private fun writeSignatureImage(fileVault: SecureStorage?, signInputForm: SignInputForm): String {
        // Locale.US keeps the timestamp digits in a fixed format whatever the device locale is.
        val dateFormat = SimpleDateFormat("yyyyMMddHHss", Locale.US).format(Date())
        val signaturePath = "$dateFormat.png"

        // The form's signatureValue is expected to hold Base64 image bytes for this path.
        val decodedBytes = Base64.decode(signInputForm.signatureValue, Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
        // Without storage, no stream is opened and nothing is written, yet the name is still
        // returned.
        val outputStream = fileVault?.openOutputStream(signaturePath)
        if (outputStream != null) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            outputStream.close()
        }
        // Returns only the relative file name, which saveSignature passes on as the input's value.
        return signaturePath
    }
}
