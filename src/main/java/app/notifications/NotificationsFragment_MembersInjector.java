package app.notifications;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.environment.EnvironmentLauncherHost;
import app.model.ThemeColors;
import app.res.AlertDialogFactory;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected fields of a NotificationsFragment from the providers held since construction.
 */
public final class NotificationsFragment_MembersInjector implements MembersInjector<NotificationsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> mViewModelFactoryProvider;

  private final Provider<NotificationAdapter> adapterProvider;

  private final Provider<AppseeAnalyticsTracker> appseeAnalyticsTrackerProvider;

  private final Provider<LiveData<ThemeColors>> themeColorsLiveDataProvider;

  private final Provider<ThemeColors> themeColorsProvider;

  private final Provider<EnvironmentLauncherHost> environmentManagementLauncherProvider;

  private final Provider<AlertDialogFactory> themedAlertDialogProvider;

  public NotificationsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<NotificationAdapter> adapterProvider,
      Provider<AppseeAnalyticsTracker> appseeAnalyticsTrackerProvider,
      Provider<LiveData<ThemeColors>> themeColorsLiveDataProvider,
      Provider<ThemeColors> themeColorsProvider,
      Provider<EnvironmentLauncherHost> environmentManagementLauncherProvider,
      Provider<AlertDialogFactory> themedAlertDialogProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mViewModelFactoryProvider = mViewModelFactoryProvider;
    this.adapterProvider = adapterProvider;
    this.appseeAnalyticsTrackerProvider = appseeAnalyticsTrackerProvider;
    this.themeColorsLiveDataProvider = themeColorsLiveDataProvider;
    this.themeColorsProvider = themeColorsProvider;
    this.environmentManagementLauncherProvider = environmentManagementLauncherProvider;
    this.themedAlertDialogProvider = themedAlertDialogProvider;
  }

  public static MembersInjector<NotificationsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> mViewModelFactoryProvider,
      Provider<NotificationAdapter> adapterProvider,
      Provider<AppseeAnalyticsTracker> appseeAnalyticsTrackerProvider,
      Provider<LiveData<ThemeColors>> themeColorsLiveDataProvider,
      Provider<ThemeColors> themeColorsProvider,
      Provider<EnvironmentLauncherHost> environmentManagementLauncherProvider,
      Provider<AlertDialogFactory> themedAlertDialogProvider) {
    return new NotificationsFragment_MembersInjector(androidInjectorProvider, mViewModelFactoryProvider, adapterProvider, appseeAnalyticsTrackerProvider, themeColorsLiveDataProvider, themeColorsProvider, environmentManagementLauncherProvider, themedAlertDialogProvider);
  }

  @Override
  public void injectMembers(NotificationsFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectMViewModelFactory(instance, mViewModelFactoryProvider.get());
    injectAdapter(instance, adapterProvider.get());
    // The two Provider fields keep the provider itself; the fragment resolves them when it uses them.
    injectAppseeAnalyticsTracker(instance, appseeAnalyticsTrackerProvider);
    injectThemeColorsLiveData(instance, themeColorsLiveDataProvider.get());
    injectThemeColors(instance, themeColorsProvider);
    injectEnvironmentManagementLauncherProvider(instance, environmentManagementLauncherProvider.get());
    injectThemedAlertDialog(instance, themedAlertDialogProvider.get());
  }

  public static void injectMViewModelFactory(NotificationsFragment instance, ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }

  public static void injectAdapter(NotificationsFragment instance, NotificationAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectAppseeAnalyticsTracker(NotificationsFragment instance, Provider<AppseeAnalyticsTracker> appseeAnalyticsTracker) {
    instance.appseeAnalyticsTracker = appseeAnalyticsTracker;
  }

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
