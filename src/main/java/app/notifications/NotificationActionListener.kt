package app.notifications

/**
 * Listener interface for handling user interactions on notifications.
 * Handles actions like delete, mark read/unread, and view details.
 */
interface NotificationActionListener {
    /**
     * Called when the user clicks the "Delete" button.
     * @param requestId The request ID of the notification to delete
     */
    fun onDeleteClicked(requestId: String)

    /**
     * Called when the user clicks the "Mark Read/Unread" button.
     * @param requestId The request ID of the notification to toggle
     */
    fun onMarkReadClicked(requestId: String)

    /**
     * Called when the user clicks the notification container to view details.
     * @param requestId The request ID of the notification to view
     */
    fun onDetailsClicked(requestId: String)
}
