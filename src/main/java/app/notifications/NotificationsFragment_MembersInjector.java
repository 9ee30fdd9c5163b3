/*
 * Assigns each dependency to the matching field of a NotificationsFragment, one static method per
 * field. The methods only assign: they check nothing, so a null argument is stored as null, and a
 * later call for the same field replaces the earlier value. The fields must not be private, since
 * code of another class in this package writes them.
 */
package app.notifications;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.environment.EnvironmentLauncherHost;
import app.model.ThemeColors;
import app.res.AlertDialogFactory;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;

import javax.inject.Provider;

/**
 * Sets the injected fields of a NotificationsFragment (the component calls it).
 */
public final class NotificationsFragment_MembersInjector {
  public static void injectMViewModelFactory(NotificationsFragment instance, ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  public static void injectAdapter(NotificationsFragment instance, NotificationAdapter adapter) {
    instance.adapter = adapter;
  }

  /**
   * The field keeps the Provider itself, not a tracker taken from it, so a tracker is asked for
   * only when the fragment calls get().
   */
  public static void injectAppseeAnalyticsTracker(NotificationsFragment instance, Provider<AppseeAnalyticsTracker> appseeAnalyticsTracker) {
    instance.appseeAnalyticsTracker = appseeAnalyticsTracker;
  }

  /**
   * The LiveData object is stored, not its current value, so the fragment can observe later theme
   * changes.
   */
  public static void injectThemeColorsLiveData(NotificationsFragment instance, LiveData<ThemeColors> themeColorsLiveData) {
    instance.themeColorsLiveData = themeColorsLiveData;
  }

  public static void injectThemeColors(NotificationsFragment instance, Provider<ThemeColors> themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectEnvironmentManagementLauncherProvider(NotificationsFragment instance, EnvironmentLauncherHost environmentManagementLauncherProvider) {
    instance.environmentManagementLauncherProvider = environmentManagementLauncherProvider;
  }

  public static void injectThemedAlertDialog(NotificationsFragment instance, AlertDialogFactory themedAlertDialog) {
    instance.themedAlertDialog = themedAlertDialog;
  }
}
