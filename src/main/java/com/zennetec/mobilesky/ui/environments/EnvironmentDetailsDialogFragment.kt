/*
 * Shows a read-only alert about one instance, built from the EnvironmentModel that show stores in
 * the arguments. The title uses the display name and falls back to the instance name; the message
 * lists an instance-name line and a url line, leaving out whichever value is null.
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
 * Shows an opened instance of the list: its name as the title, its instance name and url below.
 */
class EnvironmentDetailsDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val environment: EnvironmentModel? = requireArguments().getParcelable(ARG_ENVIRONMENT)
        // With both fields null the message is an empty string; with only a url it is a single
        // line.
        val details = listOfNotNull(
            environment?.instanceName?.let { getString(R.string.instance_details_name, it) },
            environment?.url?.let { getString(R.string.instance_details_url, it) },
        )
        return AlertDialog.Builder(requireContext())
            .setTitle(environment?.name ?: environment?.instanceName)
            .setMessage(details.joinToString("\n"))
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        private const val TAG = "EnvironmentDetailsDialogFragment"
        private const val ARG_ENVIRONMENT = "environment_model"

        /**
         * The model goes in the arguments bundle so it is still there when the dialog is
         * recreated.
         */
        fun show(fragmentManager: FragmentManager, environmentModel: EnvironmentModel) {
            EnvironmentDetailsDialogFragment().apply {
                arguments = Bundle().apply { putParcelable(ARG_ENVIRONMENT, environmentModel) }
            }.show(fragmentManager, TAG)
        }
    }
}
