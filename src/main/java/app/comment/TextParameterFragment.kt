package app.comment

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.common.DialogBuilder
import app.databinding.OfflineHeaderBinding
import app.model.ThemeColors
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import dagger.android.support.DaggerFragment
import dialogs.DialogHelper
import javax.inject.Inject

/*
 * A Fragment for handling text parameters in reports. It manages the display of the input field,
 * handles user input, and provides functionality for deleting all text. It also observes changes
 * in the input text and updates the UI accordingly.
 */
class TextParameterFragment : DaggerFragment() {

    companion object {
        /**
         * Bundle key under which onSaveInstanceState stores the field text and onCreateView reads
         * it back.
         */
        private const val USER_INPUT_KEY: String = "user_input"

        fun newInstance(): TextParameterFragment = TextParameterFragment()
    }

    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var parameterDialogHelper: DialogBuilder

    lateinit var binding: OfflineHeaderBinding

    lateinit var viewModel: ParameterViewModel

    private var userInput: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OfflineHeaderBinding.inflate(inflater, container, false).also {
            // The binding watches the injected theme LiveData for its offline status.
            it.setOfflineStatus(themeColorsLiveData)
        }

        setupBackButton()
        initViewModel()

        // Restore user input if preserved
        savedInstanceState?.let {
            // The restored text is only held here; setupInput applies it later, after the view
            // model and binding are ready.
            it.getString(USER_INPUT_KEY)?.let { savedInput ->
                userInput = savedInput
            }
        }

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save user input only if fragment is attached to a view
        if (view != null) {
            // Skipped when no view exists, because the binding would not hold a live field to read
            // from.
            outState.putString(USER_INPUT_KEY, binding.searchField.text.toString())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInput()
    }

    private fun clearInput(input: Input) {
        binding.searchField.setText("")
        updateDeleteVisibility(input, "")
    }

    private fun setupBackButton() {
        binding.backButton.setOnClickListener { navigateBack(this, it) }
    }

    private fun setupInput() {
        // Without a current input, no field setup happens and the back button keeps its
        // navigate-back listener from onCreateView.
        val input = viewModel.getCurrentInput() ?: return
        // A missing or non-numeric maxLength gives no practical limit, e.g. "20" caps at 20
        // characters but "abc" yields Integer.MAX_VALUE.
        val maxLength = input.attributes?.maxLength?.toIntOrNull() ?: Integer.MAX_VALUE

        binding.setInput(input)
        // Precedence is restored state first, then the value the view model already holds for this
        // input, then an empty string.
        val previousInput = userInput ?: viewModel.getInputValue(input)?.toString() ?: ""
        viewModel.setCurrentInputValue(previousInput)

        updateDeleteVisibility(input, previousInput)

        binding.searchField.apply {
            val filters: Array<InputFilter> = filters
            // Appends the length cap to whatever filters the field already has instead of
            // replacing them.
            this.filters = filters + InputFilter.LengthFilter(maxLength) as InputFilter
            // Set before the watcher is attached, so this initial text does not trigger
            // afterTextChanged.
            setText(previousInput)
            hint = input.placeholder
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Every edit, including clearing, is pushed to the shared view model and
                // re-evaluates the delete button.
                override fun afterTextChanged(s: Editable?) {
                    val newInput = binding.searchField.text.toString()
                    viewModel.setCurrentInputValue(newInput)
                    updateDeleteVisibility(input, newInput)
                }
            })
        }
        // Replaces the navigate-back listener, so once an input is set up this button clears the
        // text instead.
        binding.backButton.setOnClickListener {
            onDeleteAllClick(input, this, it)
        }
    }

    private fun updateDeleteVisibility(input: Input?, newInput: String?) {
        input?.let {
            binding.backButton.visibility = when {
                // The button shows only when showDeleteAll is true and the text is not blank, e.g.
                // "  " hides it and "a" shows it.
                !(it.attributes?.showDeleteAll ?: false) -> View.GONE
                newInput != null && !newInput.isBlank() -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    /**
     * The view model comes from the parent fragment's store, so it is shared with the parent; with
     * no parent fragment it stays uninitialized.
     */
    private fun initViewModel() {
        parentFragment?.apply {
            viewModelStore?.let {
                viewModel = ViewModelProvider(it, viewModelFactory).get(ParameterViewModel::class.java)
            }
        }
    }

    private fun dismissDialog(dialog: DialogInterface) = dialog.dismiss()

    private fun confirmDeleteAll(
        fragment: TextParameterFragment,
        input: Input,
        dialog: DialogInterface
    ) {
        // Closes the dialog before clearing; the clear's setText("") also fires the watcher, which
        // sends "" to the view model.
        dialog.dismiss()
        fragment.clearInput(input)
    }

    private fun onDeleteAllClick(input: Input, fragment: TextParameterFragment, view: View) {
        // If no confirmation is required, we clear the input directly
        if (input.attributes?.confirmDeletion == false) {
            fragment.clearInput(input)
        } else {
            // If confirmation is required, we show a dialog to confirm the deletion
            DialogHelper.show(fragment.parameterDialogHelper.createDeleteDialog(
                fragment.binding.root.context,
                { dismissDialog(it) }
            ) { confirmDeleteAll(fragment, input, it) })
        }
    }

    /**
     * Delegates to the activity's back dispatcher and does nothing if the fragment is detached.
     */
    private fun navigateBack(fragment: TextParameterFragment, view: View) {
        fragment.activity?.apply {
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
