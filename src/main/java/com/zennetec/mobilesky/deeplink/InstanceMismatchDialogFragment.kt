/*
 * Shows the instance mismatch dialog, whose message names the target instance, with three choices:
 * switch instance (positive), load externally (negative) and close (neutral). create packs the
 * error fields into safeArguments, and each listener reads them back at click time and writes them
 * into the base class's resultBundle. The base class publishes that bundle on dismiss. Close has
 * no listener, so it reports ON_CANCELLED like any other dismissal.
 */
package com.zennetec.mobilesky.deeplink

import android.content.DialogInterface
import androidx.core.os.bundleOf
import com.zennetec.mobilesky.deeplink.DeepLinkErrorDisplayer.Companion.ERROR_ENVIRONMENT_ID_KEY
import com.zennetec.mobilesky.deeplink.DeepLinkErrorDisplayer.Companion.ERROR_ENVIRONMENT_NAME_KEY
import com.zennetec.mobilesky.deeplink.DeepLinkErrorDisplayer.Companion.ERROR_ENVIRONMENT_URL_KEY
import com.zennetec.mobilesky.deeplink.DeepLinkErrorDisplayer.Companion.ERROR_RESULT_KEY
import com.zennetec.mobilesky.deeplink.DeepLinkErrorDisplayer.Companion.EXTERNAL_URL_KEY
import com.zennetec.mobilesky.deeplink.DeepLinkErrorDisplayer.Companion.SWITCH_INSTANCE_URL_KEY
import res.ResourceIds

/**
 * DialogFragment for the instance mismatch error.
 */
class InstanceMismatchDialogFragment : BaseDeepLinkErrorDialogFragment() {
    override fun getMessageText(): CharSequence? {
        // The instance name is read from the arguments at build time and may be null, since create
        // accepts a null name.
        return getString(ResourceIds.instanceMismatchMessage, safeArguments.getString(ARG_KEY_INSTANCE_NAME))
    }

    override fun getPositiveText(): CharSequence? {
        return getString(ResourceIds.switchInstanceButton)
    }

    override fun getPositiveListener(): DialogInterface.OnClickListener? {
        // Switching reports the instance's id, url and name, plus the deep link URL (not the inner
        // URL) as the address to open after the switch.
        return DialogInterface.OnClickListener { _, _ ->
            resultBundle.putString(ERROR_RESULT_KEY, "ON_SWITCH_INSTANCE")
            resultBundle.putString(
                ERROR_ENVIRONMENT_ID_KEY,
                safeArguments.getString(ARG_KEY_INSTANCE_ID)
            )
            resultBundle.putString(
                ERROR_ENVIRONMENT_URL_KEY,
                safeArguments.getString(ARG_KEY_INSTANCE_URL)
            )
            resultBundle.putString(
                ERROR_ENVIRONMENT_NAME_KEY,
                safeArguments.getString(ARG_KEY_INSTANCE_NAME)
            )
            resultBundle.putString(
                SWITCH_INSTANCE_URL_KEY,
                safeArguments.getString(ARG_KEY_DEEP_LINK_URL)
            )
        }
    }

    /**
     * No neutral listener is overridden, so Close leaves the default ON_CANCELLED result.
     */
    override fun getNeutralText(): CharSequence {
        return getString(ResourceIds.closeButton)
    }

    override fun getNegativeText(): CharSequence {
        return getString(ResourceIds.loadExternalButton)
    }

    override fun getNegativeListener(): DialogInterface.OnClickListener {
        // Loading externally reports the inner link URL under EXTERNAL_URL_KEY, not the deep link
        // URL.
        return DialogInterface.OnClickListener { _, _ ->
            resultBundle.putString(ERROR_RESULT_KEY, "ON_LOAD_EXTERNAL")
            resultBundle.putString(
                EXTERNAL_URL_KEY,
                safeArguments.getString(ARG_KEY_INNER_URL)
            )
        }
    }

    companion object {
        private const val ARG_KEY_INNER_URL = "arg_key_inner_url"
        private const val ARG_KEY_DEEP_LINK_URL = "arg_key_deep_link_url"
        private const val ARG_KEY_INSTANCE_ID = "arg_key_instance_id"
        private const val ARG_KEY_INSTANCE_URL = "arg_key_instance_url"
        private const val ARG_KEY_INSTANCE_NAME = "arg_key_instance_name"

        /**
         * Null instance fields are stored as null entries and come back as null from getString in
         * the listeners.
         */
        fun create(
            innerUrl: String,
            deepLinkUrl: String,
            instanceId: String?,
            instanceUrl: String?,
            instanceName: String?
        ): InstanceMismatchDialogFragment {
            val fragment = InstanceMismatchDialogFragment()
            fragment.safeArguments = bundleOf(
                ARG_KEY_INNER_URL to innerUrl,
                ARG_KEY_DEEP_LINK_URL to deepLinkUrl,
                ARG_KEY_INSTANCE_ID to instanceId,
                ARG_KEY_INSTANCE_URL to instanceUrl,
                ARG_KEY_INSTANCE_NAME to instanceName
            )
            return fragment
        }
    }
}
