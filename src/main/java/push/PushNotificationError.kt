package push

import com.zennetec.sdk.rest.models.notifications.PushNotification

/**
 * Why a tapped push notification cannot be opened in the instance the app is on.
 */
sealed class PushNotificationError {

    /** The notification belongs to another instance, [instanceName]; switching to it opens it. */
    data class Mismatch(
        val instanceName: String,
        val pushNotification: PushNotification,
    ) : PushNotificationError()

    /** The notification belongs to another instance, [instanceName], and the app is offline. */
    data class OfflineMismatch(
        val instanceName: String,
    ) : PushNotificationError()
}
