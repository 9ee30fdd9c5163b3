package app.notifications

import com.zennetec.mobilesky.repository.PushNotificationItem

/**
 * Represents the Repository Item in the notification list.
 */
data class NotificationListItem(val notification: PushNotificationItem): ListItem() {
    /**
     * Fixed per subclass; the diff callback casts to this class after matching it.
     */
    override val type: ItemType = ItemType.NOTIFICATION
    /**
     * Serves as the identity key in NotificationDiff.areItemsTheSame.
     */
    val requestId: String
        get() = notification.getRequestId()
}
