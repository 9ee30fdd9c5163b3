package app.di.factory;

import android.app.AlarmManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.logging.RemoteLogSender;
import app.model.ThemeColors;

import com.zennetec.sdk.EnvironmentManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns dependencies straight into ImpersonationDialog fields; each method overwrites any
 * earlier value.
 */
public final class HomeMembersInjector implements MembersInjector<ImpersonationDialog> {
  public static void injectViewModelFactory(ImpersonationDialog instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectThemeColors(ImpersonationDialog instance, LiveData<ThemeColors> themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectEnvironmentManager(ImpersonationDialog instance,
      EnvironmentManager environmentManager) {
    instance.serviceNow = environmentManager;
  }

  public static void injectFirebaseLogger(ImpersonationDialog instance, RemoteLogSender firebaseLogger) {
    instance.firebaseLogger = firebaseLogger;
  }

  /**
   * Stores the provider itself, leaving resolution to the dialog.
   */
  public static void injectAlarmManagerProvider(ImpersonationDialog instance,
      Provider<AlarmManager> alarmManagerProvider) {
    instance.alarmManagerProvider = alarmManagerProvider;
  }
}
