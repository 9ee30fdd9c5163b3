/*
 * Shows a full-screen dialog where the user either draws a signature on a pad or applies typed
 * text, then hands the chosen value to the ParameterViewModel shared with the parent fragment.
 * onAttach must run first: it fetches both view models, which onCreate uses to observe the typed
 * text and onCreateView uses to bind the current input and wire the listeners. Drawing and typed
 * text exclude each other, since drawing clears the text and applied text clears the pad. On
 * confirm, a value ending in ".png" is read through fileVault and sent Base64-encoded as IMAGE,
 * and any other value is sent as TEXT.
 */
package signature

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isGone
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.common.applyEnabledState
import app.databinding.SignatureInputBinding
import app.model.ThemeColors
import com.zennetec.mobilesky.R
import logging.Logger
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.sdk.rest.models.general.signature.SignInputForm
import com.zennetec.sdk.rest.models.general.signature.SignType
import com.zennetec.sdk.utils.ViewUtils
import com.zennetec.storage.SecureStorage
import safeargs.SafeArgsDaggerFragment
import javax.inject.Inject
import java.util.NoSuchElementException

class SignatureDialogFragment2 : SafeArgsDaggerFragment() {

    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    @Inject
    lateinit var fileVault: SecureStorage

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

        private lateinit var binding: SignatureInputBinding

        private lateinit var viewModel: SignatureViewModel

        private lateinit var parameterViewModel: ParameterViewModel

        /**
         * The close button, back press and both confirm outcomes all end here, so the parent's
         * back navigation runs before the dialog is dismissed.
         */
        private fun finishAndDismiss() {
            parameterViewModel.handleBackNavigation()
            dismiss()
        }
    private fun setupCloseButton() {
        binding.close.closeButton.setOnClickListener(::onCloseClicked)
    }

    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        finishAndDismiss()
    }

    private fun setupViews() = with(binding) {
        signatureInputView3.setOnClickListener(::openSignatureDialog)
        signature.setFileVault(fileVault)

        // Restore is attempted when any input has a stored value, and restoreSignature itself
        // copes with this input having none.
        if (parameterViewModel.signatureBitmapPaths.isNotEmpty()) {
            restoreSignature()
        }

        // The pad background takes the theme's title colour when theme colours are available, but
        // the SRC_IN tint mode is set either way.
        val backgroundMutated = signatureInputView2.background
        if (backgroundMutated != null) {
            themeColorsLiveData.value?.let {
                DrawableCompat.setTint(
                    backgroundMutated, it.titleTextColor
                )
            }
            DrawableCompat.setTintMode(backgroundMutated, PorterDuff.Mode.SRC_IN)
        }
        themeColorsLiveData.value?.let {
            signature.setSignatureColor(it.titleTextColor)
        }

        signature.setSignatureViewListener(::onSignatureChanged)
        // This binding's closeButton works as a reset button, unlike close.closeButton, and starts
        // disabled until a drawing or typed text exists.
        closeButton.setOnClickListener(::onResetClicked)
        signatureInputText4.button.text = getString(R.string.confirm)
        signatureInputText4.button.setOnClickListener(::onConfirmClicked)
        themeColorsLiveData.value?.let {
            closeButton.applyEnabledState(false, it)
        }
    }

    private fun onConfirmClicked(@Suppress("UNUSED_PARAMETER") view: View) = confirmSignature()

    private fun openSignatureDialog(@Suppress("UNUSED_PARAMETER") view: View) {
        ParameterNameSignatureBottomSheetFragment.show(childFragmentManager)
    }

    private fun onSignatureChanged(isEmpty: Boolean) {
        // A drawn signature replaces any typed credentials
        if (!isEmpty) {
            binding.text.visibility = View.GONE
            // Posting null leads back into onCredentialsApplied, which ignores blank values, so
            // clearing the text this way does not also clear the pad.
            viewModel.setSignature(null)
            binding.text.setText(null)
        }
        themeColorsLiveData.value?.let {
            binding.closeButton.applyEnabledState(!isEmpty, it)
        }

    }

    private fun onResetClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        themeColorsLiveData.value?.let {
            binding.closeButton.applyEnabledState(false, it)
        }
        clearSignature()
    }

    // Typed credentials replace any drawn signature
    private fun onCredentialsApplied(credentials: String?) = with(binding) {
        // Null or blank values are ignored, which keeps the null posted by onSignatureChanged from
        // wiping the drawing.
        if (!credentials.isNullOrBlank()) {
            signature.clear()
            themeColorsLiveData.value?.let {
                closeButton.applyEnabledState(true, it)
            }
            ViewUtils.show(text)
            text.setText(credentials)
        }
    }

    private fun restoreSignature() {
        val file = try {
            // Map.getValue throws when the key is missing, and a null input gives a null key, so
            // both cases fall through to null and nothing is restored.
            parameterViewModel.signatureBitmapPaths.getValue(binding.input?.name)
        } catch (e: NoSuchElementException) {
            Logger.forest.log(android.util.Log.DEBUG, e, "No signature for resume")
            null
        }
        if (!file.isNullOrEmpty()) {
            // A ".png" path is redrawn on the pad, while any other value is posted as typed text
            // and shown through onCredentialsApplied.
            if (file.endsWith(".png")) {
                binding.signature.setSignature(file)
                binding.text.isGone = true
            } else {
                viewModel.setSignature(file)
            }
        }
    }

    private fun clearSignature() {
        binding.signature.clear()
        // Removing the stored entry keeps a later reopen from restoring the cleared signature.
        parameterViewModel.signatureBitmapPaths.remove(binding.input?.name)
        binding.text.setText(null)
        binding.closeButton.isEnabled = false
    }

    /**
     * For example, "x.png" is sent as the Base64 of that file's bytes with IMAGE, and "Ann" is
     * sent as "Ann" with TEXT, while handleSignatureResult always gets the raw path or text.
     */
    private fun saveSignature(signatureValue: String) {
        if (signatureValue.endsWith(".png")) {
            val base64 = encodeSignatureToBase64(signatureValue)
            parameterViewModel.setCurrentInputValue(SignInputForm(base64, SignType.IMAGE))
        } else {
            parameterViewModel.setCurrentInputValue(SignInputForm(signatureValue, SignType.TEXT))
        }
        parameterViewModel.handleSignatureResult(
            parameterViewModel.getCurrentInput(), signatureValue
        )
        finishAndDismiss()
    }

    private fun confirmSignature() {
        // Visible text wins over a drawing, but if the view model holds no value the dialog stays
        // open and nothing is saved.
        if (binding.text.text?.isNotEmpty() == true) {
            viewModel.getSignature()?.let {
                saveSignature(it)
            }
        } else if (!binding.signature.isEmpty) {
            // Saving the pad hands its stored path to the callback, which then goes down the
            // ".png" branch of saveSignature.
            binding.signature.save { saveSignature(it!!) }
        } else {
            // With neither text nor a drawing, confirm just closes the input without setting a
            // value.
            parameterViewModel.closeStringInput()
            finishAndDismiss()
        }
    }

    private fun encodeSignatureToBase64(string: String): String {
        // Base64.DEFAULT wraps the output with line breaks.
        val encodedString = Base64.encodeToString(fileVault.open(string).readBytes(), Base64.DEFAULT)
        return encodedString
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The ParameterViewModel comes from the parent fragment's store, so both fragments share
        // one instance.
        parentFragment?.viewModelStore?.let {
            parameterViewModel =
                ViewModelProvider(it, viewModelFactory).get(ParameterViewModel::class.java)
        }
        viewModel = ViewModelProvider(this, viewModelFactory).get(SignatureViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer follows the fragment's lifecycle, not the view's, and so outlives any
        // single view binding.
        viewModel.getSignatureLiveData().observe(this, ::onCredentialsApplied)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val rootView = RelativeLayout(activity)
        rootView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup. LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Back presses go through finishAndDismiss instead of the default dismiss, so the parent's
        // navigation stays in step.
        val dialog = object: Dialog(requireActivity(), theme) {
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() {
                finishAndDismiss()
            }
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(rootView)
       dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SignatureInputBinding.inflate(inflater, container, false)
        // The input must be bound before setupViews, because restoreSignature looks up the stored
        // path by binding.input?.name.
        binding.input = parameterViewModel.getCurrentInput()
        binding.stateData = themeColorsLiveData

        setupViews()
        setupCloseButton()

        return binding.root
    }

    companion object {
        fun create(): SignatureDialogFragment2 {
            return SignatureDialogFragment2()
        }

    }
}
