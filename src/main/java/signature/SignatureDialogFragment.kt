/*
 * Shows a bottom sheet where the user draws a signature or gets a typed one, then stores it as the
 * current input's value. It shares a ParameterViewModel with its parent fragment, which holds the
 * input, saved signature paths and results, and uses its own SignatureViewModel for the typed
 * text. Typed text reaches the screen only through that view model's LiveData, observed in
 * onCreate. Saving prefers the typed text, then the drawn pad, and otherwise closes with no value.
 * Every close path runs through dismiss so the parent is told inputs are loaded.
 */
package signature

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import colors.withAlpha
import app.common.applyEnabledState
import app.databinding.ToolbarBinding
import app.model.ThemeColors
import app.res.ResourceIds2
import app.ui.components.ExpandedBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zennetec.mobilesky.SkyNowApp
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.sdk.rest.models.general.signature.SignInputForm
import com.zennetec.sdk.rest.models.general.signature.SignType
import com.zennetec.sdk.utils.ViewUtils
import com.zennetec.storage.SecureStorage
import logging.Logger
import util.StreamUtils
import javax.inject.Inject

class SignatureDialogFragment : ExpandedBottomSheetFragment() {
    @Inject
    lateinit var themeColors: ThemeColors

    @Inject
    lateinit var fileVault: SecureStorage

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: SignatureViewModel
    private lateinit var parameterViewModel: ParameterViewModel
    private lateinit var binding: ToolbarBinding

    companion object {
        fun newInstance(): SignatureDialogFragment {
            return SignatureDialogFragment()
        }
    }

    /**
     * Cancel, back and saving all go through here, so the parent's inputs-loaded flag is set
     * however the sheet closes.
     */
    override fun dismiss() {
        parameterViewModel.setInputsLoaded(true)
        super.dismiss()
    }

    /**
     * Injection must run before either ViewModelProvider call, because both need the injected
     * factory.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as SkyNowApp).getAppComponent().inject(this)
        // Taken from the parent's store, so this sheet reads and writes the same input and
        // signature paths as the parent.
        parentFragment?.let {
            parameterViewModel = ViewModelProvider(
                it.viewModelStore,
                viewModelFactory
            ).get(ParameterViewModel::class.java)
        }

        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(SignatureViewModel::class.java)
    }

    override fun onCancel(dialog: DialogInterface) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Typed text reaches the screen only through this observer.
        viewModel.getSignatureLiveData().observe(this, ::onCredentialsApplied)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // The first match wins, so a read-only input closes right after showing, even in
        // landscape.
        when {
            parameterViewModel.isReadOnly -> setupBottomSheetListener(dialog)
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE -> setupFullScreenListener(
                dialog
            )
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ToolbarBinding.inflate(inflater, container, false)
        binding.setItem(themeColors)
        binding.input = parameterViewModel.getCurrentInput()

        setupViews()

        return binding.root
    }

    private fun setupViews() {
        binding.addIcon.setOnClickListener { onAttachClicked() }
        binding.signatureView.setFileVault(fileVault)
        binding.backButton.setOnClickListener { onCancelClicked() }
        // The pad gets the file vault first, because a restored drawing is a stored path.
        if (parameterViewModel.signatureBitmapPaths.isNotEmpty()) {
            restoreSavedSignature()
        }

        binding.signatureView.setSignatureColor(themeColors.titleTextColor)
        binding.signatureView.setSignatureViewListener {
            onSignatureChanged(it)
        }

        binding.icon.setOnClickListener { onClearClicked() }
        binding.icon.applyEnabledState(false, themeColors)
        // With a mandatory input, save starts disabled until something is drawn or typed; with a
        // null mandatory flag, the button is left as it is.
        binding.input?.mandatory?.let { updateSaveButton(!it, themeColors) }

        binding.templateBinding.button.text = getString(ResourceIds2.save)
        binding.templateBinding.button.setOnClickListener { onSaveClicked() }
    }

    private fun onClearClicked() {
        binding.icon.applyEnabledState(false, themeColors)
        clearSignature()
    }

    private fun onSaveClicked() {
        saveSignature()
    }

    private fun onAttachClicked() {
        ParameterNameSignatureBottomSheetFragment.show(
            childFragmentManager
        )
    }

    private fun onCancelClicked() {
        dismiss()
    }

    /**
     * Drawing replaces typed text: clearing the label and the view model's value makes
     * saveSignature take the pad instead.
     */
    private fun onSignatureChanged(isEmpty: Boolean) {
        if (!isEmpty) {
            updateSaveButton(true, themeColors)
            binding.titleView.visibility = View.GONE
            binding.titleView.text = null
            viewModel.setSignature(null)
        }
        binding.icon.applyEnabledState(!isEmpty, themeColors)
    }

    private fun clearSignature() {
        binding.signatureView.clear()
        binding.titleView.text = null
        // Removing this input's entry stops restoreSavedSignature from bringing the old signature
        // back next time.
        parameterViewModel.signatureBitmapPaths.remove(binding.input?.name)
        binding.input?.mandatory?.let { updateSaveButton(!it, themeColors) }
        viewModel.setSignature(null)
    }

    // A typed signature replaces anything drawn on the pad
    private fun onCredentialsApplied(credentials: String?) {
        // Null or blank values are ignored, so the setSignature(null) calls from clearing or
        // drawing do not reset the pad.
        if (!credentials.isNullOrBlank()) {
            updateSaveButton(true, themeColors)
            binding.signatureView.clear()
            binding.icon.applyEnabledState(true, themeColors)
            ViewUtils.show(binding.titleView)
            binding.titleView.text = credentials
        }
    }

    private fun restoreSavedSignature() {
        try {
            // getValue throws NoSuchElementException when this input has no entry, which the catch
            // below treats as nothing to restore.
            val signature = parameterViewModel.signatureBitmapPaths.getValue(
                binding.input?.name
            )
            if (signature.isNotEmpty()) {
                // Drawn signatures are stored as .png files, typed ones as plain text
                if (signature.endsWith(".png")) {
                    binding.signatureView.setSignature(signature)
                    binding.titleView.visibility = View.GONE
                    binding.titleView.text = null
                } else {
                    // A typed value goes through the view model rather than straight to the label,
                    // so onCredentialsApplied sets up the label and buttons.
                    viewModel.setSignature(signature)
                }
            }
        } catch (e: NoSuchElementException) {
            Logger.forest.log(android.util.Log.DEBUG, e, "No signature for resume")
        }
    }

    private fun saveSignature() {
        // Typed text is checked first. If the label has text but the view model holds null,
        // nothing is submitted and the sheet stays open.
        if (!binding.titleView.text.isNullOrEmpty()) {
            viewModel.getSignature()?.let { submitSignature(it) }
        } else if (!binding.signatureView.isEmpty) {
                // The pad writes the drawing out and passes the resulting file path to the
                // callback, which submits it.
                binding.signatureView.save { file ->
                    submitSignature(file)
                }
            } else {
                // Nothing drawn or typed: the input is closed with no value.
                parameterViewModel.closeStringInput()
                dismiss()
            }
        }

    /**
     * Reads the whole stored file and encodes it. Base64.DEFAULT wraps output lines at 76
     * characters.
     */
    private fun encodeToBase64(signature: String): String {
        return Base64.encodeToString(
            StreamUtils.readBytes(
            fileVault.open(signature)
        ), Base64.DEFAULT)
    }

    private fun submitSignature(signature: String) {
        // The suffix picks the kind: a stored path such as "sig.png" is sent as IMAGE with the
        // file's bytes in Base64, and any other string is sent as TEXT as it stands.
        if (signature.endsWith(".png")) {
            parameterViewModel.setCurrentInputValue(
                SignInputForm(
                    encodeToBase64(signature),
                    SignType.IMAGE
                )
            )
        } else {
            parameterViewModel.setCurrentInputValue(
                SignInputForm(
                    signature,
                    SignType.TEXT
                )
            )
        }
        // The parent gets the raw path or text, not the encoded form, so it can be stored in
        // signatureBitmapPaths and restored later.
        parameterViewModel.handleSignatureResult(parameterViewModel.getCurrentInput(), signature)
        dismiss()
    }

    private fun updateSaveButton(enable: Boolean, themeColors: ThemeColors) {
        binding.templateBinding.button.isEnabled = enable
        if (enable) {
            binding.templateBinding.setButtonColor(themeColors.positiveButtonColor)
            binding.templateBinding.setButtonText(themeColors.positiveButtonColor)
        } else {
            // Disabled state uses the same positive color at 25% alpha for both fill and text.
            binding.templateBinding.setButtonColor(withAlpha(themeColors.positiveButtonColor, .25f))
            binding.templateBinding.setButtonText(withAlpha(themeColors.positiveButtonColor, .25f))
        }
    }

    private fun setupFullScreenListener(dialog: BottomSheetDialog) {
        dialog.setOnShowListener { dialogInterface ->
            makeFullScreen(dialogInterface)
        }
    }

    private fun setupBottomSheetListener(dialog: BottomSheetDialog) {
        dialog.setOnShowListener { dialogInterface ->
            dismissOnShow(dialog, dialogInterface)
        }
    }

    // Closes the dialog as soon as its bottom sheet is shown
    private fun dismissOnShow(dialog: BottomSheetDialog, thisDialog: DialogInterface) {
        // The dialog is closed only once the bottom sheet view can be found.
        val bottomSheet = (thisDialog as BottomSheetDialog).findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet
        )
        if (bottomSheet != null) {
            dialog.dismiss()
        }

    }

    /**
     * Stretches the bottom sheet to fill the screen in landscape; if the sheet view isn't found,
     * the default size stays.
     */
    private fun makeFullScreen(thisDialog: DialogInterface) {
        val bottomSheet = (thisDialog as BottomSheetDialog).findViewById<View>(
            com.google.android.material.R.id.design_bottom_sheet
        )
        if (bottomSheet != null) {
            val params = bottomSheet.layoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheet.layoutParams = params
        }
    }
}
