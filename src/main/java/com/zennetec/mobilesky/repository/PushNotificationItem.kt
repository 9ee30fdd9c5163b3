/*
 * Pairs a push notification with UI flags for in-progress state changes and deletes; deepCopy
 * calls the wrapper's own deepCopy and carries both flags over.
 */
package com.zennetec.mobilesky.repository

import com.zennetec.sdk.rest.models.notifications.PushNotificationWrapper

data class PushNotificationItem(
    val pushNotificationWrapper: PushNotificationWrapper,
    var isStateChangeInProgress: Boolean = false,
    var isDeleteInProgress: Boolean = false
) {
    fun getRequestId() = pushNotificationWrapper.mobileRequestId

    fun deepCopy(): PushNotificationItem {
        return PushNotificationItem(pushNotificationWrapper.deepCopy(), isStateChangeInProgress, isDeleteInProgress)
    }
}
