/*
 * Error dialog that reports an invalid instance name. newInstance stores the name in the
 * arguments, the message text formats it in, and the only button records a cancelled result in
 * resultBundle. The injected themeColors must be set before onStart, because onStart uses it to
 * recolour the positive button.
 */
package com.zennetec.mobilesky.deeplink

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.setPositiveButtonTextColor
import androidx.core.os.bundleOf
import res.ResourceIds
import app.model.ThemeColors

class InstanceNameDialog: BaseDeepLinkErrorDialogFragment() {

    companion object Factory {

        fun newInstance(instanceName: String) = InstanceNameDialog().apply {
            safeArguments = bundleOf(
                "instance_name_arg" to instanceName
            )
        }
    }

    @javax.inject.Inject
    lateinit var themeColors: ThemeColors

    /**
     * Falls back to an empty string when no name was passed, so the message still formats.
     */
    private val instanceName: String
        get() = safeArguments.getString(
            "instance_name_arg",
            ""
        ) ?: ""

    override fun onStart() {
        // Recolouring happens after super.onStart so the dialog already exists, and the cast needs
        // the base class to have built an AlertDialog.
        super.onStart()
        (dialog as AlertDialog).setPositiveButtonTextColor(themeColors.positiveButtonColor)
    }

    override fun getTitleText(): CharSequence = getString(ResourceIds.wrong_instance_title)

    override fun getMessageText(): CharSequence {
        return getString(ResourceIds.invalid_instance_name, instanceName)
    }

    override fun getPositiveText(): CharSequence = getString(android.R.string.ok)

    override fun getPositiveListener() =
        DialogInterface.OnClickListener { _, _ -> onCancelledClick() }

    private fun onCancelledClick() {
        resultBundle.putString("error_result_key", "ON_CANCELLED")
    }

}
