/*
 * Handles an action taken on a push notification, possibly with inline reply text, inside a
 * background service. onStartCommand reads the WriteBackAction from the intent, may open the app,
 * resolves which ServiceNow session to use and sends the response through PushAlertResponder. The
 * asynchronous result goes to handleAlertResponse or handleError, which report the outcome by
 * toast, by opening the push's screen or both. finishAction then posts a follow-up notification
 * and stops the service. All helpers read the notificationAction field set by the current command,
 * and ReplyTimerProvider cancels a posted follow-up about one second later.
 */
package com.zennetec.mobilesky.push

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.os.CountDownTimer
import android.os.IBinder
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import logging.Logger
import com.zennetec.mobilesky.database.app.NotificationAction
import com.zennetec.mobilesky.database.app.WriteBackAction
import com.zennetec.mobilesky.deeplink.LinkRoutingFragment
import com.zennetec.mobilesky.repository.EnvironmentRepository
import com.zennetec.mobilesky.repository.PushNotificationRepository
import com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity
import com.zennetec.mobilesky.ui.SingleTabActivity
import com.zennetec.mobilesky.utils.NetworkHelper
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.ServiceNowSession
import com.zennetec.sdk.auth.environments.EnvironmentModel
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.notifications.PushNotification
import com.zennetec.sdk.rest.responces.AlertResponse
import dagger.android.DaggerService
import app.res.ResourceIds2
import app.settings.ErrorReporter
import io.reactivex.rxjava3.disposables.Disposable
import app.environment.MultiInstanceSwitchManager
import app.model.ThemeColors
import javax.inject.Inject
import javax.inject.Provider
import app.notifications2.NotificationAnalyticsTracker
import app.notifications2.NotificationBuilderHelper
import push.PushAlertResponder

class NotificationActionService : DaggerService() {
   @Inject lateinit var serviceNow: EnvironmentManager
   @Inject
   lateinit var notificationManager: NotificationManagerCompat
   @Inject lateinit var scheduler: ThemeColors
   @Inject
   lateinit var networkHelper: NetworkHelper
   @Inject
   lateinit var notificationAppseeTracker: NotificationAnalyticsTracker
   @Inject lateinit var syncRepository: PushNotificationRepository
   @Inject lateinit var inlineReplyTimerProvider: Provider<ReplyTimerProvider>
   @Inject
   lateinit var notificationbuilder: NotificationBuilderHelper
   @Inject lateinit var environmentRepository: EnvironmentRepository
   @Inject lateinit var multiInstanceSwitchManager: MultiInstanceSwitchManager
   /**
    * Assigned in onStartCommand before any helper reads it; as a lateinit property, reading it
    * before that throws.
    */
   private lateinit var notificationAction: WriteBackAction
   /**
    * Subscription to the pending alert response; it is disposed in onDestroy so a result arriving
    * after the service stops is not delivered.
    */
   private var disposable: Disposable? = null

   private fun buildNotification(
      title: String,
      message: String,
      pushNotification: PushNotification
   ): Notification {
      // Request code 0 with FLAG_UPDATE_CURRENT makes every follow-up share one PendingIntent
      // whose extras are replaced by the latest push. FLAG_IMMUTABLE stops other apps from filling
      // in that intent.
      val pendingIntent = PendingIntent.getActivity(
         this,
         0,
         PushNotificationLaunchRedirectionActivity.createLaunchIntent(
            this, pushNotification,
            pushNotification.redirection
         ),
         PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      )
      return notificationbuilder.buildNotification(
         title = title,
         message = message,
         pendingIntent = pendingIntent
      ).build()
   }

   @SuppressLint("MissingPermission")
   private fun showDismissibleNotification(
      title: String,
      message: String,
      pushNotification: PushNotification
   ) {
      val notification: Notification = buildNotification(title, message, pushNotification)
      // The tag is the push's mobileRequestId and the id is 0, the same pair used by
      // cancelNotification and DismissNotificationReceiver. Without a request id, nothing is
      // posted and no countdown starts.
      val notificationKey = notificationAction.pushNotification?.mobileRequestId
      notificationKey?.let {
         Logger.debug("Preparing action notification for dismiss")
         if (notificationManager.areNotificationsEnabled()) {
            notificationManager.notify(it, 0, notification)
         }
         // The countdown starts even when notifications are disabled; in that case the later
         // cancel finds nothing.
         inlineReplyTimerProvider.get()
            .startCountdown {
               cancelNotification(it)
            }
      }
   }

   private fun cancelNotification(notificationKey: String) {
      Logger.forest
         .debug("Canceling action notification")
      notificationManager.cancel(notificationKey, 0)
   }

   /**
    * With multi-instance sync off, returns the current environment. Otherwise it looks up the
    * stored environment for the push's instanceId, reusing the current session if that url is
    * active or creating a new one. It returns null for a missing or unknown instanceId, which
    * onStartCommand turns into an exception.
    */
   private fun resolveServiceNow(): ServiceNowSession? {
      if (!multiInstanceSwitchManager.syncMultiInstanceEnabled()) {
         return serviceNow.environment
      }
      val instanceId = notificationAction.pushNotification?.instanceId
      instanceId?.let {
         return environmentRepository.findByInstanceId(instanceId)
            ?.let { environmentModel: EnvironmentModel ->
               if (serviceNow.isActiveEnvironment(environmentModel.url)) {
                  serviceNow.environment
               } else {
                  serviceNow.createEnvironment(
                     environmentModel,
                     false,
                     false,
                     false
                  )
               }
            }
      }
      return null
   }

   /**
    * Returns the text entered under the "key_reply" remote-input key, or null when the intent
    * carries no remote-input results.
    */
   private fun getReplyText(intent: Intent): String? = RemoteInput.getResultsFromIntent(intent)?.get("key_reply") as String?

   private fun handleAlertResponse(alertResponse: AlertResponse) {
      // The title stays empty when there is no alert, the title is null or it equals "execution
      // result" ignoring case. For example, a title of "Execution Result" leaves it empty.
      var notificationTitle: String = ""
      val firstOrNull: AlertModel? = alertResponse.alerts?.firstOrNull()
      firstOrNull?.let {
         if (it.title != null && !it.title.equals("execution result", true)) {
            notificationTitle = it.title!!
         }
      }
      val message = firstOrNull?.body ?: getString(ResourceIds2.alertFallbackMessage)
      // An error-type alert leads to showAlertNotification; any other alert shows a reply-failure
      // toast; no alert at all shows the fallback toast. The branches that need a push are skipped
      // without one, and finishAction runs in every case.
      if (firstOrNull != null) {
         if (firstOrNull.type == AlertModel.AlertType.error && notificationAction.pushNotification != null) {
            notificationAction.pushNotification?.let {
               showAlertNotification(
                  it,
                  notificationTitle,
                  message
               )
            }
         } else if (notificationAction.pushNotification != null) {
            showReplyFailure(message)
         }
      } else {
         Toast.makeText(this, getString(ResourceIds2.alertFallbackMessage), Toast.LENGTH_LONG)
            .show()
      }
      finishAction(notificationTitle, message, notificationAction)
   }

   /**
    * Shows the generic error alert when a push is attached, reports the throwable, then finishes
    * with an empty title and the action-failed text as the follow-up body.
    */
   private fun handleError(throwable: Throwable) {
      if (notificationAction.pushNotification != null) {
         val notificationTitle: String = getString(ResourceIds2.actionErrorTitle)
         val message: String = getString(ResourceIds2.actionErrorMessage)
         showAlertNotification(notificationAction.pushNotification!!, notificationTitle, message)
      }
      ErrorReporter.report(throwable)
      val message: String = getString(ResourceIds2.actionFailedMessage)
      finishAction("", message, notificationAction)
   }

   private fun showAlertNotification(
      pushNotification: PushNotification,
      title: String,
      message: String
   ) {
      // ProcessLifecycleOwner reports CREATED while no activity of the app is started. In that
      // state the toast and navigation are skipped and only the tracking call runs.
      if (ProcessLifecycleOwner.get().lifecycle.currentState
         != Lifecycle.State.CREATED
      ) {
         Toast.makeText(this, message, Toast.LENGTH_LONG).show()
         if (notificationAction.pushNotification != null) {
            SingleTabActivity.start(
               this, LinkRoutingFragment.createPushDestination(
                  pushNotification
               )
            )
         }
      }
      notificationAppseeTracker.trackNotificationAction(notificationAction, false)
   }

   private fun showReplyFailure(message: String) {
      notificationAppseeTracker.trackNotificationAction(notificationAction, true)
      Toast.makeText(this, message, Toast.LENGTH_LONG).show()
   }

   /**
    * The parameter shadows the field, and every caller passes the field. The service stops even
    * when no push is attached and nothing is posted.
    */
   private fun finishAction(title: String, body: String, notificationAction: NotificationAction) {
      if (notificationAction.pushNotification != null) {
         showDismissibleNotification(title, body, notificationAction.pushNotification!!)
      }
      stopSelf()
   }

   override fun onBind(intent: Intent?): IBinder? {
      return null
   }

   override fun onCreate() {
      super.onCreate()
      Logger.info("Creating NotificationActionService")
      running = true
   }

   override fun onDestroy() {
      super.onDestroy()
      running = false
      Logger.info("Destroying NotificationActionService")
      disposable?.dispose()
   }

   override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
      // Starts as true so a failure before a session is resolved is still tracked in the catch
      // block. It is then set to whether the resolved session is the active environment.
      var canceled = true
      try {
         // A null intent, or one without the parcelable action, ends the command without assigning
         // notificationAction.
         if (intent == null) {
            return super.onStartCommand(intent, flags, startId)
         }
         val pushAction = intent.extras?.getParcelable<WriteBackAction>("push_action_extra")
            ?: return super.onStartCommand(intent, flags, startId)
         notificationAction = pushAction
         if (networkHelper.isConnected(this)) {
            // A null foreground flag counts as false; the app is opened before the response is
            // sent.
            if (notificationAction.foreground == true) {
               notificationAction.pushNotification?.let {
                  startActivity(
                     PushNotificationLaunchRedirectionActivity.createLaunchIntent(
                        this,
                        it,
                        null
                     )
                  )
               }
            }
            // A null session makes the command throw "No valid environment found". The catch block
            // then posts the failure follow-up and reports the exception.
            val serviceNow = resolveServiceNow()
            serviceNow?.let {
               canceled = this.serviceNow.isActiveEnvironment(it.url)
               // The response arrives asynchronously, and either callback ends in finishAction,
               // which stops the service. If respondToAlert returns null, nothing is subscribed.
               disposable = PushAlertResponder(it.restClient)
                  .respondToAlert(
                     notificationAction.pushNotification?.pushId,
                     notificationAction.pushActionId,
                     notificationAction.pushNotification?.screenId,
                     notificationAction.context,
                     getReplyText(intent)
                  )?.subscribe(
                  { alertResponse: AlertResponse
                     ->
                     this.handleAlertResponse(alertResponse)
                  }
               ) { throwable: Throwable ->
                  this.handleError(
                     throwable
                  )
               }
            } ?: throw Exception("No valid environment found")
         } else if (notificationAction.pushNotification != null) {
            val title = getString(ResourceIds2.noNetworkTitle)
            val message = getString(ResourceIds2.noNetworkMessage)
            showAlertNotification(notificationAction.pushNotification!!, title, message)
         }
      } catch (e: Exception) {
         // A ClassCastException is only reported. Any other exception also posts the action-failed
         // follow-up and stops the service through finishAction.
         if (e is ClassCastException) {
            ErrorReporter.report(e)
         } else {
            val message = getString(ResourceIds2.actionFailedMessage)
            finishAction("", message, notificationAction)
            ErrorReporter.report(e)
         }
         // Tracks the failed action unless multi-instance sync is on and the resolved session was
         // not the active environment.
         if (!multiInstanceSwitchManager.syncMultiInstanceEnabled() || canceled) {
            notificationAppseeTracker.trackNotificationAction(notificationAction, false)
         }
      }
      return super.onStartCommand(intent, flags, startId)
   }

   /**
    * Injected through a Provider, and each call starts its own timer, so overlapping follow-ups
    * are each cancelled on their own schedule.
    */
   class ReplyTimerProvider @Inject constructor() {
      fun startCountdown(onCompleteCallback: () -> Unit) {
         ReplyCountdownTimer(onCompleteCallback).start()
      }

      /**
       * The total and the interval are both 1000 ms, so onFinish runs once after about one second.
       * Only onFinish does work.
       */
      class ReplyCountdownTimer(private val onCompleteCallback: () -> Unit) : CountDownTimer(1000L, 1000L) {
         override fun onFinish() {
            this.onCompleteCallback()
         }

         override fun onTick(millisUntilFinished: Long) {
         }
      }
   }

   companion object {
      /**
       * True between onCreate and onDestroy of any instance in this process.
       */
      private var running: Boolean = false
   }
}
