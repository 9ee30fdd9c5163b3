package com.zennetec.sdk.rest.responces

/** The notification channels of the user, each on or off. Field names are the server's keys. */
data class NotificationSettingsChannelResponse(
    val channels: List<Channel>
)
