package com.zennetec.sdk.rest.responces

/**
 * This response class represents the Notification categories response
 *
 * @param categories The categories list
 *
 */
data class NotificationSettingsCategoriesResponse(
    val categories: List<Category>
)
