package com.zennetec.sdk.rest.models.notifications

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A push notification as the app keeps it: the notification with its read state and the time it
 * was sent. Stored as JSON in the notifications table.
 */
data class PushNotificationWrapper(
    @SerializedName("Data")
    val data: PushNotification,
    @SerializedName("IsRead")
    var isRead: Boolean,
    @SerializedName("SentOn")
    val sentOn: Date,
) {

    /** Read state and send time are taken from the notification. */
    constructor(pushNotification: PushNotification) : this(
        pushNotification,
        pushNotification.isRead,
        Date(pushNotification.updatedDate),
    )

    constructor(payload: Payload, isRead: Boolean, sentOn: Date) : this(payload.pushNotification, isRead, sentOn)

    /** The notification as a push message carries it. */
    data class Payload(val pushNotification: PushNotification)

    val mobileRequestId: String
        get() = data.mobileRequestId

    val statusLabel: String?
        get() = data.layout?.status?.label

    val identifierLabel: String?
        get() = data.layout?.identifier?.label

    val descriptionLabel: String?
        get() = data.layout?.description?.label

    fun hasStatusLabel(): Boolean = !statusLabel.isNullOrEmpty()

    fun hasIdentifierLabel(): Boolean = !identifierLabel.isNullOrEmpty()

    fun hasDescriptionLabel(): Boolean = !descriptionLabel.isNullOrEmpty()

    /**
     * A copy whose notification (and its layout) can be changed without touching this one.
     */
    fun deepCopy(): PushNotificationWrapper =
        copy(data = data.copy(layout = data.layout?.copy()), sentOn = Date(sentOn.time))
}
