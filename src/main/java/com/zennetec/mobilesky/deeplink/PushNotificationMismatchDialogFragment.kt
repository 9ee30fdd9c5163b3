/*
 * Shows a dialog when a push notification belongs to a different instance than the current one.
 * The positive button records a switch result together with the notification itself; the negative
 * button records a cancel. Both write into the base class's resultBundle, which is published on
 * dismiss. The instance name and notification come from safeArguments set by create and are read
 * lazily through getters. onStart recolors the buttons once the dialog exists.
 */
package com.zennetec.mobilesky.deeplink

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.model.applyPrimaryButtonColors
import androidx.core.os.bundleOf
import com.zennetec.mobilesky.deeplink.DeepLinkErrorDisplayer.Companion.ERROR_PUSH_NOTIFICATION_KEY
import com.zennetec.mobilesky.deeplink.DeepLinkErrorDisplayer.Companion.ERROR_RESULT_KEY
import com.zennetec.sdk.rest.models.notifications.PushNotification
import res.ResourceIds
import app.model.ThemeColors

/**
 * Dialog shown when the current instance does not match the push notification instance.
 */
class PushNotificationMismatchDialogFragment : BaseDeepLinkErrorDialogFragment() {
    @javax.inject.Inject
    lateinit var themeColors: ThemeColors

    /**
     * The instance name of the push notification.
     */
    private val instanceName: String
        get() = safeArguments.getString(ARG_PUSH_NOTIFICATION_INSTANCE, "") ?: ""

    /**
     * Null when the argument is missing; in that case the positive listener stores a null
     * notification.
     */
    private val pushNotification: PushNotification?
        get() = safeArguments.getParcelable(ARG_PUSH_NOTIFICATION)

    override fun getTitleText(): CharSequence = getString(ResourceIds.pushMismatchTitle)

    override fun getMessageText(): CharSequence = getString(ResourceIds.pushMismatchMessage, instanceName)

    override fun getPositiveText(): CharSequence? {
        return getString(ResourceIds.pushSwitchInstanceButton)
    }

    override fun getPositiveListener(): DialogInterface.OnClickListener? {
        return DialogInterface.OnClickListener { _, _ ->
            resultBundle.putString(ERROR_RESULT_KEY, "ON_SWITCH_INSTANCE_PUSH_NOTIFICATION")
            resultBundle.putParcelable(
                ERROR_PUSH_NOTIFICATION_KEY,
                pushNotification
            )
        }
    }

    override fun getNegativeText(): CharSequence {
        return getString(ResourceIds.cancelButton)
    }

    override fun getNegativeListener(): DialogInterface.OnClickListener {
        // Writes the same value the base class sets by default, so Cancel gives the same outcome
        // as dismissing the dialog.
        return DialogInterface.OnClickListener { _, _ ->
            resultBundle.putString(ERROR_RESULT_KEY, "ON_CANCELLED")
        }
    }

    override fun onStart() {
        super.onStart()
        (dialog as AlertDialog).apply {
            // Runs after super.onStart so the dialog built by the base class exists; the cast
            // relies on that dialog being an AlertDialog.
            applyPrimaryButtonColors(this, themeColors)
        }
    }

    companion object {
        const val ARG_PUSH_NOTIFICATION_INSTANCE = "instance_name_arg"
        const val ARG_PUSH_NOTIFICATION = "push_notification_arg"

        /**
         * The companion argument keys are public, but getters in this class are the only readers
         * shown.
         */
        fun create(
            instanceName: String,
            pushNotification: PushNotification
        ): PushNotificationMismatchDialogFragment {
            val fragment = PushNotificationMismatchDialogFragment()
            fragment.safeArguments = bundleOf(
                ARG_PUSH_NOTIFICATION_INSTANCE to instanceName,
                ARG_PUSH_NOTIFICATION to pushNotification
            )
            return fragment
        }
    }
}
