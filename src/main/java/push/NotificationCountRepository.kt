/*
 * Fetches the notification badge count for a user and device from the REST client on the IO
 * dispatcher, but only when the server API version supports badge counts.
 */
package push

import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.RestClient
import com.zennetec.sdk.rest.models.notifications.BadgeCountStateBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx3.await
import javax.inject.Inject

class NotificationCountRepository @Inject constructor(
    val restClient: RestClient,
    val apiVersion: ApiVersion
) {
    suspend fun getBadgeCount2(userId: String?, deviceId: String): Int? = withContext(Dispatchers.IO) {
        // Null here means the API version lacks badge count support, which is different from a
        // count of zero.
        return@withContext if (apiVersion.supportsBadgeCount()) {
            val response = restClient.updateNotificationBadgeCountState(userId, BadgeCountStateBody(deviceId, false)).await()
            val badgeCountFromResponse = response.badgeCount
            // A response without a badge count yields 0, so a supported server never produces
            // null.
            badgeCountFromResponse ?: 0
        } else null
    }
}
