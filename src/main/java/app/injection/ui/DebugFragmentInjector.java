/*
 * Static setters that fill the members of a SettingsDebugFragment, one dependency per call. Most
 * write a field directly; injectHandler and injectCache instead call setter methods on the
 * fragment, so any logic in those setters runs during injection. No method checks its argument,
 * and nothing here fixes the order in which the caller runs them.
 */
package app.injection.ui;

import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import app.debugdrawer.PerformanceTraceReporter;
import app.leakcanary.LeakCanaryWrapper;
import app.environment.MultiInstanceSwitchManager;
import app.network.NetworkMetricsInterceptor;
import app.popup.GsonProvider;
import app.auth.networktoken.DeviceRegistrationManager;

import com.zennetec.mobilesky.parameter.clientscript.ClientScriptLogger;
import com.zennetec.mobilesky.repository.EnvironmentRepository;
import com.zennetec.mobilesky.ui.debug.NetworkMetricsRepository;
import com.zennetec.mobilesky.ui.debug.SettingsDebugFragment;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.auth.DataWiper;
import com.zennetec.storage.LocalGlideDbHelper;

public final class DebugFragmentInjector {
  public static void injectSettings(SettingsDebugFragment instance,
      ClientScriptLogger clientScriptLogger) {
    instance.clientScriptLogger = clientScriptLogger;
  }

  public static void injectSession(SettingsDebugFragment instance, DataWiper dataWipeHandler) {
    instance.dataWipeHandler = dataWipeHandler;
  }

  /**
   * The DebugPreferences argument is stored under the field debugPreferences.
   */
  public static void injectStorage(SettingsDebugFragment instance, DebugPreferences preferences) {
    instance.debugPreferences = preferences;
  }

  public static void injectRepository(SettingsDebugFragment instance,
      EnvironmentRepository environmentRepository) {
    instance.environmentRepository = environmentRepository;
  }

  public static void injectConfig(SettingsDebugFragment instance,
      MultiInstanceSwitchManager config) {
    instance.multiInstanceSwitchManager = config;
  }

  /**
   * Keeps the LiveData reference, so the fragment follows later dark-mode changes.
   */
  public static void injectLoading(SettingsDebugFragment instance, LiveData<Boolean> isDark) {
    instance.isDark = isDark;
  }

  public static void injectPreferences(SettingsDebugFragment instance,
      LeakCanaryWrapper leakCanaryWrapper) {
    instance.leakCanaryWrapper = leakCanaryWrapper;
  }

  /**
   * The NetworkMetricsInterceptor is stored in the field environmentRepositoryBackup.
   */
  public static void injectLogger(SettingsDebugFragment instance,
      NetworkMetricsInterceptor logger) {
    instance.environmentRepositoryBackup = logger;
  }

  public static void injectController(SettingsDebugFragment instance,
      NetworkMetricsRepository controller) {
    instance.networkMetricsRepository = controller;
  }

  public static void injectBus(SettingsDebugFragment instance,
      PerformanceTraceReporter performanceTraceRepository) {
    instance.performanceTraceRepository = performanceTraceRepository;
  }

  /**
   * The GsonProvider is stored in the field clientScriptLoggerBackup.
   */
  public static void injectTracker(SettingsDebugFragment instance,
      GsonProvider clientScriptLoggerBackup) {
    instance.clientScriptLoggerBackup = clientScriptLoggerBackup;
  }

  public static void injectClient(SettingsDebugFragment instance, EnvironmentManager serviceNow) {
    instance.serviceNow = serviceNow;
  }

  /**
   * Passes the DeviceRegistrationManager to setViewModelBinding, so that method's logic runs at
   * injection time.
   */
  public static void injectHandler(SettingsDebugFragment instance,
      DeviceRegistrationManager setHandler) {
    instance.setViewModelBinding(setHandler);
  }

  /**
   * Hands the LocalGlideDbHelper to setSqliteDatabase rather than writing a field.
   */
  public static void injectCache(SettingsDebugFragment instance, LocalGlideDbHelper setCache) {
    instance.setSqliteDatabase(setCache);
  }

  /**
   * Stores the ThemeColors LiveData reference, so later theme values reach the fragment without
   * reinjection.
   */
  public static void injectState(SettingsDebugFragment instance,
      LiveData<ThemeColors> themeColors) {
    instance.themeColors = themeColors;
  }
}
