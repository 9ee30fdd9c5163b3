/*
 * Shows a two-button confirmation dialog in one of two modes, chosen by the "dialogType" argument
 * that the factory methods store. Dynamic mode takes the title, body and button labels from a
 * parcelled UnsavedChangesConfirmationDialogInfo. Static mode uses string resources and inserts
 * the passed string into a fixed message. In both modes the title and button texts are coloured
 * from the current value of the injected theme colours. The user's choice is reported to a
 * ConfirmationListener, looked up first on the parent fragment and then on the activity, tagged
 * with the mode so the host can tell which dialog answered.
 */
package com.zennetec.mobilesky.parameter

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import app.model.ThemeColors
import com.zennetec.mobilesky.R
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.UnsavedChangesConfirmationDialogInfo
import javax.inject.Inject
import safeargs.SafeArgsDaggerFragment

class ConfirmationDialogFragment : SafeArgsDaggerFragment() {

    /**
     * Only the current value is read while the dialog is built, and nothing observes it, so later
     * theme changes do not recolour an open dialog.
     */
    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors?>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without a listener the user's choice cannot be delivered, so the dialog is closed.
        if (parentFragment !is ConfirmationListener && activity !is ConfirmationListener) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Any value other than DYNAMIC, including a missing argument, takes the static branch.
        return if (safeArguments.getSerializable("dialogType") == DialogType.DYNAMIC) {
            // The "dialogInfo" key holds a Parcelable in this mode but a String in static mode,
            // and each factory writes the type that matches its mode.
            val dialogInfo =
                safeArguments.getParcelable<UnsavedChangesConfirmationDialogInfo>("dialogInfo")
            val title = SpannableString(dialogInfo?.title)
            // The span runs from 0 to the full length, so the whole title takes the theme title
            // colour.
            title.setSpan(
                themeColorsLiveData.value?.titleTextColor?.let { ForegroundColorSpan(it) },
                0,
                title.length,
                0
            )
            val negativeButton = SpannableString(dialogInfo?.cancelButtonLabel)
            negativeButton.setSpan(
                themeColorsLiveData.value?.actionButtonColor?.let { ForegroundColorSpan(it) },
                0,
                negativeButton.length,
                0
            )
            val positiveButton = SpannableString(dialogInfo?.confirmButtonLabel)
            positiveButton.setSpan(
                themeColorsLiveData.value?.actionButtonColor?.let { ForegroundColorSpan(it) },
                0,
                positiveButton.length,
                0
            )
            AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setView(context?.let { createMessageView(it, dialogInfo?.body) })
                .setNegativeButton(negativeButton) { _, _ -> onDynamicNegative() }
                .setPositiveButton(positiveButton) { _, _ -> onDynamicPositive() }
                .create()
        } else {
            // A missing string becomes empty, so the format call below still gets its argument.
            val staticDialogInfo = safeArguments.getString("dialogInfo") ?: ""
            // The passed text fills the resource's format argument; for example,
            // newStaticInstance("General, Notes") places "General, Notes" inside the static
            // message.
            val message = getString(R.string.parameter_dialog_static_message, staticDialogInfo)

            val title = SpannableString(getString(R.string.parameter_dialog_static_title))
            title.setSpan(
                themeColorsLiveData.value?.titleTextColor?.let { ForegroundColorSpan(it) },
                0,
                title.length,
                0
            )
            val negativeButton =
                SpannableString(getString(R.string.Sel_string_general_cancel))
            negativeButton.setSpan(
                themeColorsLiveData.value?.actionButtonColor?.let { ForegroundColorSpan(it) },
                0,
                negativeButton.length,
                0
            )
            val positiveButton =
                SpannableString(getString(R.string.x_whn_global_mblsky_ui_elements_btn_move_forward))
            positiveButton.setSpan(
                themeColorsLiveData.value?.actionButtonColor?.let { ForegroundColorSpan(it) },
                0,
                positiveButton.length,
                0
            )
            AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setView(context?.let { createMessageView(it, message) })
                .setNegativeButton(negativeButton) { dialog, _ -> onStaticNegative(dialog) }
                .setPositiveButton(positiveButton) { dialog, _ -> onStaticPositive(dialog) }
                .create()
        }
    }

    /**
     * Builds a TextView from the SDK's view package, padded equally on all four sides by the
     * spacing200 dimension; a null body leaves the view empty.
     */
    private fun createMessageView(context: Context, body: String?): View {
        val view = TextView(context)
        view.text = body
        val padding = view.resources.getDimensionPixelSize(R.dimen.spacing200)
        view.setPadding(padding, padding, padding, padding)
        return view
    }

    /**
     * Static handlers notify the listener first and then close the dialog through the
     * DialogInterface passed to the click callback.
     */
    private fun onStaticNegative(dialog: DialogInterface) {
        val listener = parentFragment as? ConfirmationListener ?: activity as? ConfirmationListener
        listener?.onNegativeAction(DialogType.STATIC)
        dialog.dismiss()
    }

    private fun onStaticPositive(dialog: DialogInterface) {
        val listener = parentFragment as? ConfirmationListener ?: activity as? ConfirmationListener
        listener?.onPositiveAction(DialogType.STATIC)
        dialog.dismiss()
    }

    /**
     * Dynamic handlers look up the listener, dismiss the fragment and only then report the choice,
     * which is the reverse of the static order.
     */
    private fun onDynamicNegative() {
        val listener = parentFragment as? ConfirmationListener ?: activity as? ConfirmationListener
        dismiss()
        listener?.onNegativeAction(DialogType.DYNAMIC)
    }

    private fun onDynamicPositive() {
        val listener = parentFragment as? ConfirmationListener ?: activity as? ConfirmationListener
        dismiss()
        listener?.onPositiveAction(DialogType.DYNAMIC)
    }

    /**
     * Implemented by the parent fragment or the activity; both callbacks receive the mode, so one
     * host can serve both dialog kinds.
     */
    interface ConfirmationListener {
        fun onNegativeAction(dialogType: DialogType)

        fun onPositiveAction(dialogType: DialogType)
    }

    /**
     * Each factory stores the mode and its matching "dialogInfo" value under the keys that
     * onCreateDialog reads.
     */
    companion object Factory {
        @JvmStatic
        fun newDynamicInstance(
            unsavedChangesConfirmationDialogInfo: UnsavedChangesConfirmationDialogInfo
        ): ConfirmationDialogFragment {
            val fragment = ConfirmationDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("dialogType", DialogType.DYNAMIC)
            bundle.putParcelable("dialogInfo", unsavedChangesConfirmationDialogInfo)
            fragment.safeArguments = bundle
            return fragment
        }

        @JvmStatic
        fun newStaticInstance(tabs: String): ConfirmationDialogFragment {
            val fragment = ConfirmationDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable("dialogType", DialogType.STATIC)
            bundle.putString("dialogInfo", tabs)
            fragment.safeArguments = bundle
            return fragment
        }

        /**
         * Stored as a Serializable in the arguments and passed back to listeners to identify which
         * dialog produced the choice.
         */
        enum class DialogType {
            DYNAMIC,
            STATIC
        }
    }
}
