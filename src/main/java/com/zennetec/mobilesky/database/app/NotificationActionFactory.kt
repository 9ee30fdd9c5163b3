/*
 * Builds the NotificationCompat.Action behind a notification button from a NotificationAction.
 * createAction picks a builder by subclass. An ActionModelAction is routed by its ActionModel type
 * to a TabsActivity launch, a SingleTabActivity launch or a DismissNotificationReceiver broadcast.
 * A WriteBackAction always targets NotificationActionService and gets an inline reply field when
 * textResponse is "text_response". Each PendingIntent gets a fresh random request code, and the
 * action rides in the "push_action_extra" extra.
 */
package com.zennetec.mobilesky.database.app

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import app.res.ResourceIdsC
import com.zennetec.mobilesky.push.DismissNotificationReceiver
import com.zennetec.mobilesky.push.NotificationActionService
import com.zennetec.mobilesky.ui.SingleTabActivity
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType
import java.security.SecureRandom

object NotificationActionFactory {
    /**
     * Random request codes keep PendingIntents with equal Intents apart, so under
     * FLAG_CANCEL_CURRENT building one button does not cancel another's PendingIntent.
     */
    private val random = SecureRandom()

    /**
     * Used for ActionModel types that open no screen; the receiver gets the action in its extra.
     */
    private val createDismissIntent = { context: Context, action: NotificationAction ->
        val intent = Intent(context, DismissNotificationReceiver::class.java).apply {
            if (action is WriteBackAction) {
                putExtra("push_action_extra", action)
            }

            if (action is ActionModelAction) {
                putExtra("push_action_extra", action)
            }
        }

        PendingIntent.getBroadcast(context, random.nextInt(), intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private val createTabsIntent = { context: Context, action: NotificationAction ->
        val intent = TabsActivity.createIntent(context).apply {
            if (action is ActionModelAction) {
                putExtra("push_action_extra", action)
            }
            // NEW_TASK is needed because the PendingIntent starts the activity from outside any
            // activity context.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        PendingIntent.getActivity(context, random.nextInt(), intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private val createActivityIntent = { context: Context, action: ActionModelAction ->
        val intent = SingleTabActivity.createPushIntent(context, action).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        PendingIntent.getActivity(context, random.nextInt(), intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private val buildActionModelAction = { context: Context, action: ActionModelAction ->
        val intent: PendingIntent = when (action.actionModel?.type) {
            ActionType.LINK, ActionType.EMAIL, ActionType.PHONE, ActionType.CHAT_LAUNCHER ->
                createTabsIntent.invoke(context, action)
            ActionType.REDIRECTION ->
                createActivityIntent.invoke(context, action)
            else ->
                createDismissIntent.invoke(context, action)
        }
        
        NotificationCompat.Action.Builder(ResourceIdsC.notificationIcon, action.label, intent).build()
    }

    private val buildWriteBackAction = { context: Context, action: WriteBackAction ->
        if (action.textResponse == "text_response") {
            // "key_reply" is the key under which the typed text is stored in the reply results
            // bundle.
            val remoteInput: RemoteInput? = RemoteInput.Builder("key_reply").run {
                setLabel(action.placeHolderText)
                build()
            }

            val intent = Intent(context, NotificationActionService::class.java).apply {
                putExtra("push_action_extra", action)
            }
            // PendingIntents attached to actions with remote inputs must be mutable
            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                // FLAG_MUTABLE exists only from Android S; earlier releases make PendingIntents
                // mutable unless FLAG_IMMUTABLE is set. FLAG_ONE_SHOT lets the reply be sent once.
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_MUTABLE
            else
                PendingIntent.FLAG_ONE_SHOT
            val pendingIntent = PendingIntent.getService(context, random.nextInt(), intent, flag)

            NotificationCompat.Action.Builder(ResourceIdsC.notificationIcon, action.label, pendingIntent)
                .addRemoteInput(remoteInput).build()
        } else {
            // With no reply field, the service still receives the action, and the PendingIntent
            // can stay immutable.
            val intent = Intent(context, NotificationActionService::class.java).apply {
                putExtra("push_action_extra", action)
            }

            val pendingIntent = PendingIntent.getService(context, random.nextInt(), intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            NotificationCompat.Action.Builder(ResourceIdsC.notificationIcon, action.label, pendingIntent)
                .build()
        }
    }

    // Forces the preceding when expression to be checked for exhaustiveness
    private val <T> T.exhaustive: T
        get() = this

    fun createAction(context: Context, action : NotificationAction): NotificationCompat.Action = when (action) {
        is WriteBackAction -> buildWriteBackAction.invoke(context, action)
        is ActionModelAction -> buildActionModelAction.invoke(context, action)
    }.exhaustive
}
