/*
 * Builds the property maps for notification-related analytics events and sends them through the
 * tracker fetched from the injected provider. Each method does nothing when the provider yields
 * null. Several methods take a caller's mutable map and write their keys into it before sending,
 * so that map is changed. The offline state comes from the offline mode manager and is attached to
 * notification actions and push-notification launches.
 */
package app.notifications2

import android.os.Bundle
import app.res.OfflineModeManager
import com.zennetec.mobilesky.database.app.NotificationAction
import com.zennetec.sdk.analytics.AppseeAnalyticsManager.InstanceInfoKey
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.ActionState
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.ActionStatus
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.AnalyticsEvent
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.LaunchSource
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.LocalNotificationType
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.ScopeKey
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.ScreenSource
import com.zennetec.sdk.rest.models.notifications.PushNotification
import javax.inject.Inject
import javax.inject.Provider

class NotificationAnalyticsTracker @Inject constructor(
    private val appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker>,
    private val offlineModeTracker: OfflineModeManager
) {
    /**
     * Events tracked from Notifications screen.
     */
    enum class NotificationScreenFunction(val eventName: String) {
        Delete("Delete"),
        DeleteAll("Delete all"),
        MarkAsRead("Mark as read"),
        MarkAsUnread("Mark as unread"),
        MarkAllAsRead("Mark all as read")
    }

    /**
     * Each string is sent as the TRIGGER value of the push-notification-tapped event.
     */
    enum class NotificationSource(val string: String) {
        SYSTEM_TRAY("Push notification"),
        NOTIFICATION_SCREEN("Notification tab"),
    }

    fun trackAppVersion() {
        // Sets the version before starting the tracker, the same order trackNotificationAction
        // uses.
        appseeAnalyticsTrackerProvider.get()?.setVersionNumber("20.0.2")
        appseeAnalyticsTrackerProvider.get()?.startAppsee2()
    }

    /**
     * The default is a fresh empty map, so the event carries no properties unless the caller
     * passes some.
     */
    fun trackAllNotificationsDisabled(properties: Map<String, Any?> = HashMap()) {
        appseeAnalyticsTrackerProvider.get()
            ?.trackEvent(AnalyticsEvent.ALL_NOTIFICATIONS_DISABLED.keyString, properties)
    }

    /**
     * Delegates with a fresh empty property map.
     */
    fun trackNotificationActionWithStatus(notificationAction: NotificationAction, status: Boolean) {
        trackNotificationAction(notificationAction, status)
    }

    /**
     * With status left at its default of false, the event reports ACTION_STATUS as ERROR. Each
     * optional field of the action or its push notification is added only when it is non-null, so
     * keys can be missing; e.g. foreground = false with status = true gives ACTION_STATE
     * BACKGROUND and ACTION_STATUS SUCCESS.
     */
    fun trackNotificationAction(notificationAction: NotificationAction, status: Boolean = false, analyticsProperties: MutableMap<String, Any?> = HashMap()) {
        appseeAnalyticsTrackerProvider.get()?.apply {
            setVersionNumber("20.0.2")
            startAppsee2()

            // get the instance information from the notification
            notificationAction.pushNotification?.instanceName?.let { instanceName ->
                analyticsProperties[InstanceInfoKey.INSTANCE_NAME.getKeyString()] = instanceName
            }
            notificationAction.pushNotification?.instanceId?.let { instanceId ->
                analyticsProperties[InstanceInfoKey.INSTANCE_ID.getKeyString()] = instanceId
            }

            // add notification action label, state, and type
            notificationAction.label?.let {
                analyticsProperties[ScopeKey.ACTION_LABEL.keyString] = it
            }
            notificationAction.foreground?.let {
                analyticsProperties[ScopeKey.ACTION_STATE.keyString] = (if (it) ActionState.FOREGROUND else ActionState.BACKGROUND).keyString
            }
            notificationAction.type?.let {
                analyticsProperties[ScopeKey.ACTION_TYPE.keyString] = it
            }

            // add notification screen name and screen ID
            notificationAction.pushNotification?.redirection?.title?.let {
                analyticsProperties[ScopeKey.SCREEN_NAME.keyString] = it
            }
            notificationAction.pushNotification?.redirection?.destination?.documentId?.let {
                analyticsProperties[ScopeKey.SCREEN_ID.keyString] = it
            }

            // add Action status and offline mode
            analyticsProperties[ScopeKey.ACTION_STATUS.keyString] = (if (status) ActionStatus.SUCCESS else ActionStatus.ERROR).keyString
            // OFFLINE_MODE and ACTION_STATUS are always written, overwriting any value the caller
            // put under those keys.
            analyticsProperties[ScopeKey.OFFLINE_MODE.keyString] = offlineModeTracker.isOffline

            // send the event
            trackEvent(AnalyticsEvent.NOTIFICATION_ACTION.keyString, analyticsProperties)
        }
    }

    /**
     * Sends one property, the function's eventName; e.g. MarkAllAsRead sends "Mark all as read".
     */
    fun trackScreenFunctionTap(event: NotificationScreenFunction) {
        appseeAnalyticsTrackerProvider.get()?.let {
            val properties = HashMap<String, Any>().apply {
                put(ScopeKey.FUNCTION_NAME.keyString, event.eventName)
            }
            it.trackEvent(AnalyticsEvent.NOTIFICATION_SCREEN_FUNCTION_TAP.keyString, properties)
        }
    }

    fun trackLocalNotificationTap(bundle: Bundle?) {
        trackLocalNotificationTapped(bundle)
    }

    /**
     * Tracks only taps on cache expiry notifications: null extras, a null tracker or any other
     * key_screen_source value sends nothing.
     */
    fun trackLocalNotificationTapped(extras: Bundle?, properties: MutableMap<String, Any?> = HashMap()) {
        val tracker = appseeAnalyticsTrackerProvider.get()
        if (extras != null && tracker != null) {
            if (extras.getString("key_screen_source") == "FLAG_CACHE_EXPIRY_NOTIFICATION") {
                properties[ScopeKey.LOCAL_NOTIFICATION_TYPE.keyString] = LocalNotificationType.CACHE_EXPIRED.keyString
                tracker.trackEvent(AnalyticsEvent.LOCAL_NOTIFICATION_TAPPED.keyString, properties)
            }
        }
    }

        /**
         * A tap from the system tray is first recorded as an external app launch with the
         * notification's mobileRequestId, then as the tapped event; a tap from the notification
         * screen only sends the tapped event.
         */
        fun trackPushNotificationTapped(pushNotification: PushNotification, source: NotificationSource) {
        appseeAnalyticsTrackerProvider.get()?.let { tracker ->
            if (source == NotificationSource.SYSTEM_TRAY) {
                tracker.startAppsee2()
                val properties = HashMap<String, Any>().apply {
                    put(ScopeKey.NOTIFICATION.keyString, pushNotification.mobileRequestId)
                }
                tracker.trackEvent(AnalyticsEvent.APP_LAUNCH_EXTERNAL.keyString, properties)
                tracker.trackLaunch(LaunchSource.PUSH_NOTIFICATION, offlineModeTracker.isOffline)
                tracker.setCurrentScreenName(ScreenSource.PUSH_NOTIFICATION.keyString)
            }

            // A missing title, document ID or item ID is sent as an empty string and a missing
            // link as "NA", but the document and item keys appear only when both redirection and
            // destination exist.
            val properties = mutableMapOf<String, Any>().apply {
                put(ScopeKey.TRIGGER.keyString, source.string)
                pushNotification.redirection?.let { redirection ->
                    put(ScopeKey.REDIRECTION_TITLE.keyString, redirection.title ?: "")
                    redirection.destination?.let { destination ->
                        put(ScopeKey.DOCUMENT_ID.keyString, destination.documentId ?: "")
                        put(ScopeKey.ITEM_ID.keyString, destination.itemId ?: "")
                    }
                }
                put(ScopeKey.DEEP_LINK.keyString, pushNotification.link ?: "NA")
            }
            tracker.trackEvent(AnalyticsEvent.PUSH_NOTIFICATION_TAPPED.keyString, properties)
        }
    }

    fun trackIndividualNotificationDisabled(notificationName: String, properties: MutableMap<String, Any?> = HashMap()) {
        appseeAnalyticsTrackerProvider.get()?.let {
            // Overwrites any NOTIFICATION_NAME already in the caller's map.
            properties[ScopeKey.NOTIFICATION_NAME.keyString] = notificationName
            it.trackEvent(AnalyticsEvent.INDIVIDUAL_NOTIFICATION_DISABLED.keyString, properties)
        }
    }

}
