/*
 * Shows a non-cancelable dialog for entering a favorite's title, in add mode or edit mode
 * depending on which factory built it. The mode, starting text and favorite id travel in the
 * fragment arguments and are read back through private getters. The result goes to a Listener that
 * onAttach finds on the parent fragment or the host. Submitting, from either the positive button
 * or the keyboard action, trims the text. A blank title shows an error and keeps the dialog open;
 * anything else calls onSubmit and dismisses.
 */
package app.alertdialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import app.databinding.FavoriteTitleBinding
import app.model.applyButtonTextColors
import app.model.applyDialogBackground
import app.model.ThemeColors
import app.res.AlertDialogFactory
import com.zennetec.mobilesky.R
import com.zennetec.nowchat.utilities.KeyboardUtils
import com.zennetec.nowchat.utilities.addRtlSupport
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class FavoriteDialogFragment : ThemedDialogFragment() {

    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>
    @Inject
    lateinit var themedAlertDialog: AlertDialogFactory

    /**
     * Assigned in onAttach. onSubmit gets the trimmed title and the favorite id, which is null for
     * add instances.
     */
    lateinit var listener: Listener

    interface Listener {
        fun onSubmit(favoriteTitle: String, favoriteId: String?)
    }

    companion object Factory {
        private const val DEFAULT_VALUE_KEY = "DEFAULT_VALUE"
        private const val IS_ADD_NEW_KEY = "IS_ADD_NEW"
        private const val FAVORITE_ID_KEY = "FAVORITE_ID"

        /**
         * No favorite id is stored, so favoriteId reads null and isAddNew selects the add heading.
         */
        @JvmStatic
        fun newAddInstance(
            defaultValue: String
        ): FavoriteDialogFragment {
            val arguments = Bundle().apply {
                putString(DEFAULT_VALUE_KEY, defaultValue)
                putBoolean(IS_ADD_NEW_KEY, true)
            }
            return FavoriteDialogFragment().apply {
                safeArguments = arguments
                isCancelable = false
            }
        }

        fun newEditInstance(
            defaultValue: String,
            favoriteId: String
        ): FavoriteDialogFragment {
            val arguments = Bundle().apply {
                putString(DEFAULT_VALUE_KEY, defaultValue)
                putString(FAVORITE_ID_KEY, favoriteId)
                putBoolean(IS_ADD_NEW_KEY, false)
            }
            return FavoriteDialogFragment().apply {
                safeArguments = arguments
                isCancelable = false
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()

        // create alert dialog
        val builder = themedAlertDialog.newBuilder(context)

        // get view of the dialog
        val binding = FavoriteTitleBinding.inflate(layoutInflater).apply {
            state = themeColorsLiveData
            defaultValue = this@FavoriteDialogFragment.defaultValue
            val titleRes = if (isAddNew) R.string.add_new_favorite else R.string.edit_favorite_button_title
            heading.setText(titleRes)
            etInput.requestFocus()

            etInput.setOnEditorActionListener { _, id, _ -> handleEditorAction(this, id) }

            // When the field is still empty, pending bindings are executed first so the bound
            // values apply before the cursor is placed at the default value's length. Example: the
            // default "Reports" puts the cursor at 7, and a null default puts it at 0.
            if (etInput.text.toString().isEmpty()) {
                executePendingBindings()
                etInput.setSelection(this@FavoriteDialogFragment.defaultValue?.length ?: 0)
            }
        }

        //add components which are going to inflate to the view.
        builder.setView(binding.root)
            .setPositiveButton(
                binding.root.context.getString(R.string.submit),
                ::noOp
            )
            .setNegativeButton(
                binding.root.context.getString(R.string.cancel_button_title)
            ) { dialog, id -> onCancelClicked(binding, dialog, id) }

        // The show listener runs once the buttons exist, which is when getButton can return the
        // positive button so its handler can be replaced.
        return builder.create().also { alertDialog ->
            alertDialog.addRtlSupport()
            // custom onClick for positive button.
            alertDialog.setOnShowListener { onShowDialog(alertDialog, binding, it) }
        }
    }

    private fun handleEditorAction(binding: FavoriteTitleBinding, id: Int): Boolean {
        // Any action id with a bit inside the action mask submits, such as Done or Go.
        // IME_ACTION_UNSPECIFIED and IME_NULL are zero, so they return false and the editor's
        // default handling runs.
        if (id and EditorInfo.IME_MASK_ACTION != 0) {
            val text = binding.etInput.text.toString().trim()
            if (text.isBlank()) {
                binding.etInput.error = getString(R.string.empty_favorite_name_error_msg)
            } else {
                listener.onSubmit(text, favoriteId)
                dismiss()
            }
            return true
        }

        return false
    }

    private val defaultValue: String?
        get() = safeArgs.getString(DEFAULT_VALUE_KEY)

    private val favoriteId: String?
        get() = safeArgs.getString(FAVORITE_ID_KEY)

    private val isAddNew: Boolean
        get() = safeArgs.getBoolean(IS_ADD_NEW_KEY)

    /**
     * All three getters above read this one arguments bundle on every access.
     */
    private val safeArgs: Bundle
        get() = safeArguments

    /**
     * Placeholder so the builder creates the positive button at all. Its real handler is set in
     * onShowDialog, because a builder-registered click always dismisses the dialog, which would
     * close it even on blank input.
     */
    private fun noOp(dialog: DialogInterface, which: Int) {
        /* no-op */
    }

    /**
     * The parent fragment is checked before the host context. If neither implements Listener,
     * attaching throws with the context's class name.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)

        // Verify that the parent fragment or the host context implements the listener
        listener = when {
            parentFragment is Listener -> parentFragment as? Listener
            context is Listener -> context
            else -> null
        } ?: throw RuntimeException("${context.javaClass.simpleName} not found!")
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    private fun onCancelClicked(binding: FavoriteTitleBinding, dialog: DialogInterface, id: Int) {
        KeyboardUtils.hideKeyboard(binding.etInput)
        dismiss()
    }

    private fun onShowDialog(alertDialog: AlertDialog, binding: FavoriteTitleBinding, dialog: DialogInterface) {
        // Colors come from the superclass's themeColors and are applied at show time; then the
        // positive button gets a listener that dismisses only on a non-blank title.
        applyButtonTextColors(dialog as AlertDialog, themeColors.get())
        applyDialogBackground(dialog, themeColors.get())

        with(alertDialog) {
            val positiveButtonClickListener = View.OnClickListener { view ->
                val text = binding.etInput.text.toString().trim()
                if (text.isBlank()) {
                    binding.etInput.error = getString(R.string.empty_favorite_name_error_msg)
                } else {
                    listener.onSubmit(text, favoriteId)
                    KeyboardUtils.hideKeyboard(binding.etInput)
                    this@FavoriteDialogFragment.dismiss()
                }
            }
            getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(positiveButtonClickListener)
        }
    }
}
