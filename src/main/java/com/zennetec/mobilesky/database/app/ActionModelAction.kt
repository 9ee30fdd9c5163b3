/*
 * Holds one push-notification action that carries an ActionModel. NotificationAction.buildActions
 * creates it for every action type other than "write_back", and Parcelize lets it travel in Intent
 * extras.
 */
package com.zennetec.mobilesky.database.app

import android.os.Parcelable
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.notifications.PushNotification
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import parceling.ActionModelParceler

@Parcelize
@TypeParceler<ActionModel?, ActionModelParceler>()
data class ActionModelAction(
    override val pushNotification : PushNotification? = null,
    private val pushActionId: String? = null,
    override val label: String? = null,
    override val foreground: Boolean? = false,
    override val type: String? = null,
    val actionModel: ActionModel? = null
): NotificationAction(), Parcelable
