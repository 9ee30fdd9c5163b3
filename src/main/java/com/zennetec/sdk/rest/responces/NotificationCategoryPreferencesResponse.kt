package com.zennetec.sdk.rest.responces

/**
 * This response class represents the Notification category preferences response
 *
 * @param preferences The preference list
 *
 */
data class NotificationCategoryPreferencesResponse(
    val preferences: List<Preference>
)
