package com.zennetec.mobilesky.repository

import com.zennetec.sdk.RestClient
import com.zennetec.sdk.rest.bodies.UpdateNotificationStateBody
import com.zennetec.sdk.rest.models.notifications.NotificationOperationResult
import l10.c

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
    ).c().result
    result?.let {
        pushNotificationRepository.handleUpdateResponseFor(requestIds, state, it)
    }
    return result
}
