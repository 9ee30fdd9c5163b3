package com.zennetec.sdk.rest.models.notifications

import com.google.gson.annotations.SerializedName

/**
 * One page of the user's push notifications and the total number the server holds.
 */
data class PushNotificationsList(
    @SerializedName("notifications")
    val items: List<PushNotification>? = null,
    @SerializedName("totalCount")
    val totalSize: Int? = null,
)
