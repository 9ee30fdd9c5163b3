/*
 * Produces a fully injected ImpersonationDialog: get constructs a new dialog through newInstance,
 * then sets its five fields with the static methods of HomeMembersInjector in the order
 * injectMembers uses. Every get returns a separate dialog, so a caller holding one is not affected
 * by the next.
 */
package app.di.factory;

import android.app.AlarmManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.logging.RemoteLogSender;
import app.model.ThemeColors;

import com.zennetec.sdk.EnvironmentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomeViewModelProvider implements Factory<ImpersonationDialog> {
  private final Provider<ViewModelProvider.Factory> factory;

  private final Provider<LiveData<ThemeColors>> themeColors;

  private final Provider<EnvironmentManager> environmentManager;

  private final Provider<RemoteLogSender> remoteLogSender;

  private final Provider<AlarmManager> alarmManager;

  public HomeViewModelProvider(Provider<ViewModelProvider.Factory> factory,
      Provider<LiveData<ThemeColors>> themeColors, Provider<EnvironmentManager> environmentManager,
      Provider<RemoteLogSender> remoteLogSender, Provider<AlarmManager> alarmManager) {
    this.factory = factory;
    this.themeColors = themeColors;
    this.environmentManager = environmentManager;
    this.remoteLogSender = remoteLogSender;
    this.alarmManager = alarmManager;
  }

  public static HomeViewModelProvider create(Provider<ViewModelProvider.Factory> factory,
      Provider<LiveData<ThemeColors>> themeColors, Provider<EnvironmentManager> environmentManager,
      Provider<RemoteLogSender> remoteLogSender, Provider<AlarmManager> alarmManager) {
    return new HomeViewModelProvider(factory,
        themeColors,
        environmentManager,
        remoteLogSender,
        alarmManager);
  }

  /**
   * Returns a dialog with none of the five fields set; only get follows it with injection.
   */
  public static ImpersonationDialog newInstance() {
    return new ImpersonationDialog();
  }

  @Override
  public ImpersonationDialog get() {
    // The instance is local, so if any provider's get throws, the half-filled dialog is discarded
    // and never returned.
    ImpersonationDialog instance = newInstance();
    HomeMembersInjector.injectViewModelFactory(instance, factory.get());
    HomeMembersInjector.injectThemeColors(instance, themeColors.get());
    HomeMembersInjector.injectEnvironmentManager(instance, environmentManager.get());
    HomeMembersInjector.injectFirebaseLogger(instance, remoteLogSender.get());
    // The AlarmManager provider is handed over unresolved; the other four dependencies are each
    // fetched here once for this dialog.
    HomeMembersInjector.injectAlarmManagerProvider(instance, alarmManager);
    return instance;
  }
}
