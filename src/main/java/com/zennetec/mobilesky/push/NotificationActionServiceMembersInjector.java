/*
 * Sets the dependencies of a NotificationActionService after the service object already exists.
 * Each static method writes its argument straight into one field of the service, with no null
 * check or copy. Those fields must therefore be visible from this package. They must also be set
 * before the service reads them. Method, parameter and field names differ, so go by each method's
 * body to see which field it writes.
 */
package com.zennetec.mobilesky.push;

import androidx.core.app.NotificationManagerCompat;

import app.environment.MultiInstanceSwitchManager;
import app.notifications2.NotificationAnalyticsTracker;
import app.notifications2.NotificationBuilderHelper;
import app.model.ThemeColors;

import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.mobilesky.repository.PushNotificationRepository;
import com.zennetec.mobilesky.utils.NetworkHelper;
import com.zennetec.sdk.EnvironmentManager;

public final class NotificationActionServiceMembersInjector {
    public static void injectRepository(NotificationActionService instance,
            EnvironmentRepository repository) {
        instance.environmentRepository = repository;
    }

    /**
     * Stores the provider itself rather than a resolved value, so the service gets a
     * ReplyTimerProvider only when it calls get(). If NotificationActionFactory backs the
     * provider, each such call yields a new ReplyTimerProvider.
     */
    public static void injectEventBus(NotificationActionService instance,
            javax.inject.Provider<NotificationActionService.ReplyTimerProvider> eventBus) {
        instance.inlineReplyTimerProvider = eventBus;
    }

    public static void injectSettings(NotificationActionService instance,
            MultiInstanceSwitchManager settings) {
        instance.multiInstanceSwitchManager = settings;
    }

    public static void injectDeviceInfo(NotificationActionService instance,
            NetworkHelper deviceInfo) {
        instance.networkHelper = deviceInfo;
    }

    public static void injectNotifier(NotificationActionService instance,
            NotificationAnalyticsTracker notifier) {
        instance.notificationAppseeTracker = notifier;
    }

    public static void injectNotificationManager(NotificationActionService instance,
            NotificationManagerCompat notificationManager) {
        instance.notificationManager = notificationManager;
    }

    public static void injectHandler(NotificationActionService instance,
            NotificationBuilderHelper handler) {
        instance.notificationbuilder = handler;
    }

    public static void injectCache(NotificationActionService instance,
            PushNotificationRepository cache) {
        instance.syncRepository = cache;
    }

    public static void injectSdkClient(NotificationActionService instance, EnvironmentManager environmentManager) {
        instance.serviceNow = environmentManager;
    }

    public static void injectHelper(NotificationActionService instance, ThemeColors scheduler) {
        instance.scheduler = scheduler;
    }
}
