/*
 * Cancels a posted push notification when this broadcast arrives. It reads the NotificationAction
 * from the "push_action_extra" extra and cancels the notification tagged with its mobileRequestId
 * and id 0, which is the tag and id that NotificationActionService posts with. Dagger injects
 * intentFactory inside super.onReceive.
 */
package com.zennetec.mobilesky.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.zennetec.mobilesky.database.app.NotificationAction
import com.zennetec.mobilesky.utils.IntentFactory
import dagger.android.DaggerBroadcastReceiver
import javax.inject.Inject
class DismissNotificationReceiver : DaggerBroadcastReceiver() {

   @Inject
   lateinit var intentFactory: IntentFactory

   override fun onReceive(context: Context, intent: Intent?) {
      super.onReceive(context, intent)
      intent?.let {
         val pushAction = it.extras?.getParcelable<NotificationAction>(
            "push_action_extra"
         )
         val notificationKey = pushAction?.pushNotification?.mobileRequestId
         val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
         // Without a request id there is no tag to cancel, so the broadcast has no effect.
         notificationKey?.let {
            notificationManager.cancel(it, 0)
         }
      }
   }
}
