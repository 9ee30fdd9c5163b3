/*
 * Push payload carrying a notification id, message text, an optional title and thread id, with
 * toString printing every field under the label NowPushVirtualAgent.
 */
package notification

import app.push.PushPayload

internal data class VirtualAgentNotification(
    val notificationId: Int,
    override val instanceId: String,
    override val instanceName: String,
    val message: String,
    val title: String?,
    val threadId: String?
) : PushPayload {
    override fun toString(): String =
        "NowPushVirtualAgent(notificationId=$notificationId, instanceId=$instanceId, instanceName=$instanceName, " +
            "message=$message, title=$title, threadId=$threadId)"
}
