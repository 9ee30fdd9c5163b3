/*
 * Records an incoming push notification: when push is enabled it may raise the unread count, then
 * it syncs the notification and saves it through the repository.
 */
package com.zennetec.mobilesky.repository

import com.zennetec.sdk.rest.models.notifications.PushNotification
import com.zennetec.sdk.rest.models.notifications.PushNotificationWrapper

internal suspend fun PushNotification.saveNotificationCoroutine(
    pushNotificationRepository: PushNotificationRepository
) {
    val pushNotificationWrapper = PushNotificationWrapper(this)

    // The count goes up by one for an unknown request, a stored state without a wrapper, or a
    // stored wrapper already read; a stored unread wrapper leaves it unchanged. A count of 3
    // becomes 4, and a null count becomes 1.
    if (pushNotificationRepository.isPushEnabledFor()) {
        val requestState =
            pushNotificationRepository.getRequestStates()[mobileRequestId]
        requestState?.pushNotificationWrapper?.let {
            if (it.isRead) {
                pushNotificationRepository.getUnreadCountLiveDataFor()
                    .postValue(pushNotificationRepository.getUnreadCountLiveDataFor().value?.let { value -> value + 1 }
                        ?: 1)
            }
        } ?: run {
            pushNotificationRepository.getUnreadCountLiveDataFor()
                .postValue(pushNotificationRepository.getUnreadCountLiveDataFor().value?.let { value -> value + 1 }
                    ?: 1)
        }
    }


    // Sync and save run whether or not push is enabled.
    val pushNotificationsList = listOf(pushNotificationWrapper)
    pushNotificationRepository.syncNotificationsFor(pushNotificationsList)
    pushNotificationRepository.saveNotificationFor(pushNotificationWrapper)
}
