/*
 * Sends a notification state change for the given request ids through the REST client and waits
 * for the reply. A non-null result goes to the repository and is returned.
 */
package com.zennetec.mobilesky.repository

import com.zennetec.sdk.RestClient
import com.zennetec.sdk.rest.bodies.UpdateNotificationStateBody
import com.zennetec.sdk.rest.models.notifications.NotificationOperationResult
import kotlinx.coroutines.rx3.await

internal suspend fun RestClient.updateNotificationsStateCoroutine(
    pushNotificationRepository: PushNotificationRepository, state: String, requestIds: List<String>
): NotificationOperationResult? {
    val result = updateNotificationsState(
        "Google",
        pushNotificationRepository.getPushAppName(),
        state,
        UpdateNotificationStateBody(
            requestIds, pushNotificationRepository.getSupportedNotificationTypes()
        )
    ).await().result
    // A null result skips the repository update and is returned as null.
    result?.let {
        pushNotificationRepository.handleUpdateResponseFor(requestIds, state, it)
    }
    return result
}
