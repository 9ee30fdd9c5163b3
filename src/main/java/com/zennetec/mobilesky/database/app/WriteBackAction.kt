/*
 * Holds a "write_back" push action: the notification, its label and id, a ContextRecord, the
 * response type as textResponse and the placeholder for the reply field. Parcelize lets it ride in
 * Intent extras.
 */
package com.zennetec.mobilesky.database.app

import android.os.Parcelable
import com.zennetec.sdk.rest.bodies.ContextRecord
import com.zennetec.sdk.rest.models.notifications.PushNotification
import kotlinx.parcelize.Parcelize

@Parcelize
data class WriteBackAction(
    override val pushNotification: PushNotification? = null,
    val pushActionId: String? = null,
    override val label: String? = null,
    override val foreground: Boolean? = false,
    override val type: String? = null,
    val context: ContextRecord? = null,
    val textResponse: String? = null,
    val placeHolderText: String? = null
): NotificationAction(), Parcelable
