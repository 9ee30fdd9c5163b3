/*
 * Maps deep link and push notification errors to matching dialog fragments and shows each one on
 * the given FragmentManager with a fixed tag. The companion keys form the shared contract: dialogs
 * write their outcome into a bundle under these keys and publish it under
 * DEEP_LINK_ERROR_REQUEST_KEY, where the caller reads it back. The outcome is stored as a plain
 * string, spelled like the enum constant names.
 */
package com.zennetec.mobilesky.deeplink

import androidx.fragment.app.FragmentManager
import push.PushNotificationError

/**
 * Entry point for showing a deep link error.
 *
 * See BaseDeepLinkErrorDialogFragment and subclasses for more details.
 */
class DeepLinkErrorDisplayer @javax.inject.Inject constructor() {

    /**
     * Processes the DeepLinkError into a dialog message and shows it
     */
    fun showDeepLinkError(
        deepLinkError: DeepLinkError,
        fragmentManager: FragmentManager
    ) {
        // An instance mismatch passes all five fields to InstanceMismatchDialogFragment, while an
        // external link shows UrlDialog with only its url.
        when (deepLinkError) {
            is DeepLinkError.InstanceMismatchError -> InstanceMismatchDialogFragment
                .create(
                    deepLinkError.innerLinkUrl,
                    deepLinkError.deepLinkUrl,
                    deepLinkError.instanceId,
                    deepLinkError.instanceUrl,
                    deepLinkError.instanceName
                )
                .show(fragmentManager, "instance_mismatch_tag")
            is DeepLinkError.ExternalLinkError -> UrlDialog
                .newInstance(deepLinkError.url)
                .show(fragmentManager, "universal_links_external_url_tag")
        }
    }

    fun showPushNotificationError(
        pushNotificationError: PushNotificationError,
        fragmentManager: FragmentManager
    ) {
        when (pushNotificationError) {
            is PushNotificationError.OfflineMismatch -> InstanceNameDialog
                .newInstance(pushNotificationError.instanceName)
                .show(fragmentManager, "push_notification_mismatch_on_offline_mode_tag")

            else -> {
                // Callers must pass only OfflineMismatch or Mismatch; any other
                // PushNotificationError subtype makes this cast throw ClassCastException.
                val mismatch = pushNotificationError as PushNotificationError.Mismatch
                PushNotificationMismatchDialogFragment
                    .create(mismatch.instanceName, mismatch.pushNotification)
                    .show(fragmentManager, "push_notification_mismatch_tag")
            }
        }
    }

    /**
     * The dialogs here write ON_CANCELLED, ON_SWITCH_INSTANCE, ON_LOAD_EXTERNAL and
     * ON_SWITCH_INSTANCE_PUSH_NOTIFICATION as raw string literals, not through this enum, so
     * renaming a constant means changing those literals too.
     */
    enum class DeepLinkErrorResult {
        ON_CANCELLED,
        ON_LOAD_INTERNAL,
        ON_LOAD_EXTERNAL,
        ON_SWITCH_INSTANCE,
        ON_SWITCH_INSTANCE_PUSH_NOTIFICATION
    }

    /**
     * Bundle keys shared by the dialogs that write results and the code that reads them; the
     * values must stay in step on both sides.
     */
    companion object {
        const val DEEP_LINK_ERROR_REQUEST_KEY = "deep_link_error_request_key"
        const val ERROR_RESULT_KEY = "error_result_key"
        const val EXTERNAL_URL_KEY = "external_url_key"
        const val ERROR_ENVIRONMENT_ID_KEY = "error_environment_id_key"
        const val ERROR_ENVIRONMENT_URL_KEY = "error_environment_url_key"
        const val ERROR_ENVIRONMENT_NAME_KEY = "error_environment_name_key"
        const val SWITCH_INSTANCE_URL_KEY = "switch_instance_url_key"
        const val ERROR_PUSH_NOTIFICATION_KEY = "error_push_notification_key"
    }
}
