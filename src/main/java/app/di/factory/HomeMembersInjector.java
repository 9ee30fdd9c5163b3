/*
 * Fills the injectable fields of an ImpersonationDialog that was created elsewhere: injectMembers
 * resolves four providers, writes each value into its field and hands over the AlarmManager
 * provider itself. Each static inject method sets one field, and HomeViewModelProvider calls them
 * too when it builds a dialog, so both paths fill the same five fields in the same order. The
 * EnvironmentManager goes into the dialog's serviceNow field.
 */
package app.di.factory;

import android.app.AlarmManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.logging.RemoteLogSender;
import app.model.ThemeColors;

import com.zennetec.sdk.EnvironmentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeMembersInjector implements MembersInjector<ImpersonationDialog> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<LiveData<ThemeColors>> themeColorsProvider;

  private final Provider<EnvironmentManager> environmentManagerProvider;

  private final Provider<RemoteLogSender> firebaseLoggerProvider;

  /**
   * Stays a Provider even after injection, so the dialog decides when, and how often, to obtain an
   * AlarmManager.
   */
  private final Provider<AlarmManager> alarmManagerProvider;

  public HomeMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LiveData<ThemeColors>> themeColorsProvider,
      Provider<EnvironmentManager> environmentManagerProvider,
      Provider<RemoteLogSender> firebaseLoggerProvider, Provider<AlarmManager> alarmManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.themeColorsProvider = themeColorsProvider;
    this.environmentManagerProvider = environmentManagerProvider;
    this.firebaseLoggerProvider = firebaseLoggerProvider;
    this.alarmManagerProvider = alarmManagerProvider;
  }

  public static MembersInjector<ImpersonationDialog> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<LiveData<ThemeColors>> themeColorsProvider,
      Provider<EnvironmentManager> environmentManagerProvider,
      Provider<RemoteLogSender> firebaseLoggerProvider, Provider<AlarmManager> alarmManagerProvider) {
    return new HomeMembersInjector(viewModelFactoryProvider, themeColorsProvider,
        environmentManagerProvider, firebaseLoggerProvider, alarmManagerProvider);
  }

  /**
   * Runs on an existing instance and overwrites whatever these five fields held; the four resolved
   * values are fetched in field order, with one get per provider per call.
   */
  @Override
  public void injectMembers(ImpersonationDialog instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectThemeColors(instance, themeColorsProvider.get());
    injectEnvironmentManager(instance, environmentManagerProvider.get());
    injectFirebaseLogger(instance, firebaseLoggerProvider.get());
    injectAlarmManagerProvider(instance, alarmManagerProvider);
  }

  public static void injectViewModelFactory(ImpersonationDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectThemeColors(ImpersonationDialog instance, LiveData<ThemeColors> themeColors) {
    instance.themeColors = themeColors;
  }

  /**
   * Writes to serviceNow, not to a field named after the type, so code that reads the environment
   * from the dialog must use that field.
   */
  public static void injectEnvironmentManager(ImpersonationDialog instance,
      EnvironmentManager environmentManager) {
    instance.serviceNow = environmentManager;
  }

  public static void injectFirebaseLogger(ImpersonationDialog instance, RemoteLogSender firebaseLogger) {
    instance.firebaseLogger = firebaseLogger;
  }

  /**
   * Takes the provider rather than an AlarmManager, so no alarm manager is obtained during
   * injection.
   */
  public static void injectAlarmManagerProvider(ImpersonationDialog instance,
      Provider<AlarmManager> alarmManagerProvider) {
    instance.alarmManagerProvider = alarmManagerProvider;
  }
}
