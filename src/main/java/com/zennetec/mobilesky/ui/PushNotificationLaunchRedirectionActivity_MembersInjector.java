/*
 * Writes each dependency of a PushNotificationLaunchRedirectionActivity straight into the activity
 * field of the same name through static methods, so those fields must be reachable from this
 * package rather than private. Nothing orders the calls or checks for null: each method simply
 * overwrites whatever its field held, and the activity has a dependency only once the method for
 * that field has run.
 */
package com.zennetec.mobilesky.ui;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.LiveData;
import app.action2.PopupVisibilityTracker;
import app.auth.AccessStateHandler;
import app.environment.EnvironmentStatusRepository;
import app.environment.MultiInstanceSwitchManager;
import app.filter2.PinLockManager;
import app.model.ThemeColors;
import app.notifications2.NotificationAnalyticsTracker;
import app.res.OfflineModeManager;
import com.zennetec.mobilesky.ui.analytics.AppseePreferencesPresenter;
import com.zennetec.sdk.EnvironmentManager;
import javax.inject.Provider;

/**
 * Sets the injected fields of a PushNotificationLaunchRedirectionActivity, one field per method.
 */
public final class PushNotificationLaunchRedirectionActivity_MembersInjector {
  /**
   * Private and empty, so the class is never instantiated and is used only through its static
   * methods.
   */
  private PushNotificationLaunchRedirectionActivity_MembersInjector() {
  }

  public static void injectNotificationManager(PushNotificationLaunchRedirectionActivity instance,
      NotificationManagerCompat notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectSession(PushNotificationLaunchRedirectionActivity instance,
      EnvironmentManager session) {
    instance.session = session;
  }

  /**
   * The field receives the Provider itself rather than a NotificationAnalyticsTracker, so a
   * tracker is only obtained when the activity calls get on it.
   */
  public static void injectNotificationCallbackProvider(
      PushNotificationLaunchRedirectionActivity instance,
      Provider<NotificationAnalyticsTracker> notificationCallbackProvider) {
    instance.notificationCallbackProvider = notificationCallbackProvider;
  }

  public static void injectAnalyticsTracker(PushNotificationLaunchRedirectionActivity instance,
      AppseePreferencesPresenter analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  /**
   * The argument goes into the field named navigator, whose type here is PinLockManager.
   */
  public static void injectNavigator(PushNotificationLaunchRedirectionActivity instance,
      PinLockManager navigator) {
    instance.navigator = navigator;
  }

  public static void injectAppConfig(PushNotificationLaunchRedirectionActivity instance,
      OfflineModeManager appConfig) {
    instance.appConfig = appConfig;
  }

  /**
   * The field holds the LiveData, not a ThemeColors value, so the activity reads the current
   * colors through it.
   */
  public static void injectZeroTrustState(PushNotificationLaunchRedirectionActivity instance,
      LiveData<ThemeColors> zeroTrustState) {
    instance.zeroTrustState = zeroTrustState;
  }

  public static void injectEnvironmentManager(PushNotificationLaunchRedirectionActivity instance,
      EnvironmentStatusRepository environmentManager) {
    instance.environmentManager = environmentManager;
  }

  public static void injectAuthManager(PushNotificationLaunchRedirectionActivity instance,
      MultiInstanceSwitchManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectZeroTrustHelper(PushNotificationLaunchRedirectionActivity instance,
      PopupVisibilityTracker zeroTrustHelper) {
    instance.zeroTrustHelper = zeroTrustHelper;
  }

  public static void injectLauncher(PushNotificationLaunchRedirectionActivity instance,
      AccessStateHandler launcher) {
    instance.launcher = launcher;
  }
}
