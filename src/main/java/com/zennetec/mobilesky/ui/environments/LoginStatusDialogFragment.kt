/*
 * Shows an alert with an instance's name as the title and, as the message, whether the user is
 * logged in to it followed by its url. Both the instance and the logged-in flag come from the
 * arguments that show puts in the bundle, so they are restored with the dialog.
 */
package com.zennetec.mobilesky.ui.environments

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zennetec.mobilesky.R
import com.zennetec.sdk.auth.environments.EnvironmentModel

/**
 * Tells the user, after an instance of the list was toggled, whether they are now logged in to it
 * (title: the instance's name, message: its login state and url).
 */
class LoginStatusDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val environment: EnvironmentModel? = args.getParcelable(ARG_ENVIRONMENT)
        // A missing flag reads as false, so the logged-out text is shown.
        val status = getString(
            if (args.getBoolean(ARG_LOGGED_IN)) R.string.instance_logged_in else R.string.instance_logged_out
        )
        // The title falls back to instanceName when name is null; a null url drops the second line
        // and leaves only the status.
        return AlertDialog.Builder(requireContext())
            .setTitle(environment?.name ?: environment?.instanceName)
            .setMessage(listOfNotNull(status, environment?.url).joinToString("\n"))
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        private const val TAG = "LoginStatusDialogFragment"
        private const val ARG_ENVIRONMENT = "environment_model"
        private const val ARG_LOGGED_IN = "is_logged_in"

        fun show(fragmentManager: FragmentManager, environmentModel: EnvironmentModel, isLoggedIn: Boolean) {
            LoginStatusDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_ENVIRONMENT, environmentModel)
                    putBoolean(ARG_LOGGED_IN, isLoggedIn)
                }
            }.show(fragmentManager, TAG)
        }
    }
}
