/*
 * Stores a batch of notifications in the repository's request-state map, keyed by mobile request
 * id, then refreshes the notifications live data.
 */
package com.zennetec.mobilesky.repository

import com.zennetec.sdk.rest.models.notifications.PushNotificationWrapper

internal suspend fun List<PushNotificationWrapper>.pushNotificationWrapperToMapCoroutine(
    pushNotificationRepository: PushNotificationRepository
) {
    // For duplicate ids the last wrapper in the list wins, and existing entries with those ids are
    // replaced.
    val notificationMap =
        this.associateBy({ it.mobileRequestId }, { PushNotificationItem(it) })
    pushNotificationRepository.getRequestStates().putAll(notificationMap)
    pushNotificationRepository.updateNotificationsLiveDataFor()
}
