/*
 * Shows a progress spinner with an optional message inside an AlertDialog. onCreateDialog inflates
 * the binding, colors it from the application's theme when the application exposes one, and fills
 * in the message from the arguments. onDismiss then drops the binding. setMessage and messageText
 * go through the binding, so they throw if called before the dialog is created or after it is
 * dismissed.
 */
package app.progress.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.commit
import app.feedback.FeedbackDialogTheme
import app.feedback.ThemeStateSource
import dialogbinding.ProgressDialogBinding
import app.ui4.setLocaleTextDirection
import safeargs.SafeArgsDialogFragment

/**
 * The custom implementation of the custom progress dialog
 */
class ProgressDialogFragment : SafeArgsDialogFragment() {
    private var binding: ProgressDialogBinding? = null

    val messageText: CharSequence?
        get() = binding().messageView.text

    /**
     * The binding is non-null only between onCreateDialog and onDismiss, and the !! throws outside
     * that window.
     */
    fun binding(): ProgressDialogBinding = binding!!

    private fun updateMessageVisibility() {
        val message = messageText
        // Hides the view for empty or whitespace-only text; a message of three spaces, for
        // example, is not shown.
        binding().messageView.isVisible = message != null && !message.isBlank()
    }

    private fun applyThemeColors() {
        val application = activity?.application
        if (application is ThemeStateSource) {
            // The theme is read once, so a theme that is not set yet or changes later leaves the
            // layout's default colors in place.
            val themeSource = application.getThemeLiveData().value
            themeSource?.let { theme ->
                binding().progressContainer.setBackgroundColor(theme.dialogBackgroundColor)
                binding().progressBar.indeterminateDrawable.setTint(theme.progressColor)
                binding().messageView.setTextColor(theme.titleTextColor)
            }
        }
    }

    fun setMessage(newMessage: String?) {
        // A null message becomes empty text, which updateMessageVisibility then hides.
        binding().messageView.text = newMessage.orEmpty()
        updateMessageVisibility()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        binding = ProgressDialogBinding.inflate(LayoutInflater.from(context))
        applyThemeColors()
        // Without a message argument, getString returns null, so the message view stays hidden.
        setMessage(safeArguments.getString(PROGRESS_DIALOG_MESSAGE_KEY))
        return AlertDialog.Builder(requireContext(), FeedbackDialogTheme.Progress)
            .setView(binding().root)
            .setCancelable(false)
            .create().apply {
                setLocaleTextDirection()
            }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        binding = null
    }

    /**
     * Adds this dialog to the activity's fragment manager, allowing state loss.
     *
     * @return The current [ProgressDialogFragment] instance.
     */
    fun show(activity: FragmentActivity): ProgressDialogFragment {
        return this.apply {
            // commit(true) allows state loss, so the add goes through even after the activity has
            // saved its state, but then the dialog may not be restored.
            activity.supportFragmentManager.commit(true) {
                add(this@ProgressDialogFragment, DIALOG_TAG)
            }
        }
    }

    companion object {
        private const val PROGRESS_DIALOG_MESSAGE_KEY = "dialog_custom_message"
        private const val DIALOG_TAG = "CustomProgressDialogFragment"

        /**
         * This factory method provides new instance of [ProgressDialogFragment] with the argument.
         *
         * @param [message] message to be shown inside the progress dialog.
         * @param [isCancelable] if the dialog is Cancelable or not.
         */
        @JvmStatic
        fun newInstance(message: String, isCancelable: Boolean = false): ProgressDialogFragment =
            ProgressDialogFragment().also {
                it.safeArguments = Bundle().apply {
                    putString(PROGRESS_DIALOG_MESSAGE_KEY, message)
                }
                // This sets the fragment's own cancelable flag; the AlertDialog built later is
                // separately made non-cancelable.
                it.isCancelable = isCancelable
            }
    }
}
