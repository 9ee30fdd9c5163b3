/*
 * Turns a PushNotification's actions into parcelable action objects, one per entry and in the same
 * order. Type "write_back" becomes a WriteBackAction, and any other type, null included, becomes
 * an ActionModelAction.
 */
package com.zennetec.mobilesky.database.app

import android.os.Parcelable
import com.zennetec.sdk.rest.models.notifications.PushNotification

/**
 * Sealed, so NotificationActionFactory.createAction can match the subclasses in an exhaustive
 * when; a new subclass needs a branch there.
 */
sealed class NotificationAction: Parcelable {
    abstract val pushNotification : PushNotification?
    abstract val label: String?
    abstract val foreground: Boolean?
    abstract val type: String?

    companion object {
        // Every built action keeps a reference to the whole pushNotification, so parcelling an
        // action parcels the notification with it.
        fun buildActions(pushNotification: PushNotification) = pushNotification.actions.map { action ->
            when (action.type) {
                "write_back" -> createWriteBackAction(pushNotification, action)
                else -> createActionModelAction(pushNotification, action)
            }
        }

        private fun createWriteBackAction(pushNotification: PushNotification, action: PushNotification.Actions) = WriteBackAction(
            pushNotification = pushNotification,
            pushActionId = action.pushActionId,
            label = action.label,
            foreground = action.foreground,
            type = action.type,
            context = action.context,
            textResponse = action.responseType,
            placeHolderText = action.placeHolderText
        )

        private fun createActionModelAction(pushNotification: PushNotification, action: PushNotification.Actions) = ActionModelAction(
            pushNotification = pushNotification,
            pushActionId = action.pushActionId,
            label = action.label,
            foreground = action.foreground,
            type = action.type,
            actionModel = action.actionModel
        )
    }
}
