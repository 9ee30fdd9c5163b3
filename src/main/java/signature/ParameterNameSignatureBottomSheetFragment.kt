/*
 * Bottom sheet where the user types a name that becomes a signature or input value. onAttach must
 * run first: it injects dependencies and finds ParameterViewModel and SignatureViewModel through
 * the parent fragment chain. onCreateView then inflates the binding that bindListeners and
 * submitValue read. Pressing the keyboard's Done action calls submitValue. It writes the text into
 * one or both view models, depending on whether an Input was passed and on the parent's type, and
 * then dismisses. The optional Input travels in the arguments under "input_key".
 */
package signature

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.databinding.SignatureNameBinding
import app.model.ThemeColors
import app.res.ResourceIdsF
import app.ui.components.ExpandedBottomSheetFragment
import com.zennetec.mobilesky.SkyNowApp
import com.zennetec.mobilesky.parameter.ParameterTemplateFragment
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.storage.SecureStorage
import javax.inject.Inject

/**
 * Bottom sheet in which a name is typed in as the value of a signature
 */
class ParameterNameSignatureBottomSheetFragment : ExpandedBottomSheetFragment() {

    companion object {

        fun show(fragmentManager: FragmentManager, input: Input? = null) {
            val fragment = newInstance(input)
            fragment.show(fragmentManager, "ParameterNameSignatureBottomSheetFragment")
        }

        fun newInstance(input: Input?): ParameterNameSignatureBottomSheetFragment {
            val fragment = ParameterNameSignatureBottomSheetFragment()
            val arguments = Bundle().apply {
                // A null Input is stored as null, so inputArgument returns null and submitValue
                // takes its no-input branch.
                putParcelable("input_key", input)
            }
            fragment.safeArguments = arguments
            return fragment
        }
    }

    @Inject lateinit var themeColors: ThemeColors

    @Inject lateinit var fileVault: SecureStorage

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var parameterViewModel: ParameterViewModel

    private lateinit var signatureViewModel: SignatureViewModel

    private lateinit var binding: SignatureNameBinding


    /**
     * Reads the arguments on every access rather than caching the Input.
     */
    private val inputArgument: Input?
        get() = safeArguments.getParcelable("input_key")


    private fun bindListeners() {
        binding.nameInput.setOnEditorActionListener() { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitValue()
            }
            // Reports the action as not handled, so the text view still applies its own handling
            // after submitValue.
            false
        }
        binding.backButton.setOnClickListener {
            dismiss()
        }
        binding.signButton.setOnClickListener {
            dismiss()
        }
    }

    /**
     * For example, with an Input and a ParameterTemplateFragment parent, both the input value and
     * the signature are set. With no Input and a ParameterInputDialogFragment parent, nothing is
     * written and the sheet only dismisses.
     */
    fun submitValue() {
        val value = binding.nameInput.text.toString()
        val input = inputArgument

        if (input != null) {
            // parameterViewModel is assigned in onAttach only when a suitable parent was found.
            // Without one, reading this lateinit property throws.
            parameterViewModel.updateInputValue(input, value)
            if (parentFragment is ParameterInputDialogFragment || parentFragment is ParameterTemplateFragment) {
                signatureViewModel.setSignature(value)
            }
        } else {
            //If there is no input, then assume it was an InputAction triggered this fragment, so write out to the input action
            //viewModel
            if (parentFragment !is ParameterInputDialogFragment && parentFragment !is ParameterTemplateFragment) {
                // signatureViewModel exists here only if parentFragment was non-null in onAttach.
                signatureViewModel.setSignature(value)
            }
        }
        dismiss()
    }

    //region Android Framework Lifecycle

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as SkyNowApp).getAppComponent().inject(this)

        // The parameter view model is scoped to the input dialog, or to the template fragment's parent
        var parent = parentFragment as? ParameterInputDialogFragment ?: (parentFragment as? ParameterTemplateFragment)?.parentFragment

        // When hosted by a ParameterTemplateFragment, the template's own parent owns the ViewModel
        // store. This sheet and the template therefore get the same ParameterViewModel instance.
        parent?.let {
            parameterViewModel = ViewModelProvider(it, viewModelFactory).get(ParameterViewModel::class.java)
        }

        // Falls back to the direct parent so SignatureViewModel is still found under other hosts.
        // If there is no parent fragment at all, neither view model is set.
        parent = parent ?: parentFragment

        parent?.let {
            signatureViewModel = ViewModelProvider(it, viewModelFactory).get(SignatureViewModel::class.java)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before super.onCreateDialog builds the dialog, or the dialog would
        // not use it.
        setStyle(DialogFragment.STYLE_NO_TITLE, ResourceIdsF.dialogTheme)
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * The binding is stored before bindListeners runs, because the listeners and submitValue reach
     * the views through it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = SignatureNameBinding.inflate(inflater, container, false).also { binding ->
        this.binding = binding
        binding.themeColors = themeColors
        bindListeners()
    }.root

    //endregion
}
