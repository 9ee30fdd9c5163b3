package app.environment

/**
 * Notification count together with the response code.
 */
data class NotificationCountResponse(
    val notificationCount: Int?,
    val responseCode: Int?
)
