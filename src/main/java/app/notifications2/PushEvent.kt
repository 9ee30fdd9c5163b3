/*
 * Sealed push event types: a token event and a notification event, whose token and
 * PushNotification properties are nullable and read-only from outside.
 */
package app.notifications2

import com.zennetec.sdk.rest.models.notifications.PushNotification

/**
 *  New push messages
 */
sealed class PushEvent {
    class Token : PushEvent() {
        var token: String? = null
            private set
    }
    class Notification : PushEvent() {
        var token: String? = null
            private set
        var notification: PushNotification? = null
            private set
    }
}
