/*
 * Stores a PushNotificationWrapper with its request id, send time and read flag copied into
 * top-level fields; the secondary constructor does the copying in one call.
 */
package com.zennetec.mobilesky.database.app

import com.zennetec.sdk.rest.models.notifications.PushNotificationWrapper
import java.util.Date

data class PushNotificationEntity(
    val mobileRequestId: String,
    val sentOn: Date,
    val isRead: Boolean,
    val pushNotification: PushNotificationWrapper
) {
    constructor(pushNotification: PushNotificationWrapper): this(
        pushNotification.mobileRequestId,
        pushNotification.sentOn,
        pushNotification.isRead,
        pushNotification
    )
}
