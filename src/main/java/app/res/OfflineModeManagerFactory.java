/*
 * Dagger factory for OfflineModeManager. It stores seven providers, and each get resolves five of
 * them. The AnalyticsManager and AppseeAnalyticsTracker providers pass through unresolved, so
 * OfflineModeManager fetches those only when it records an event. Every get builds a new manager,
 * which reads the stored offline preference in its constructor.
 */
package app.res;

import com.zennetec.mobilesky.utils.AppPreferenceManager;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.utils.CrashReporter;

import app.offline.capabilities.ServerCapabilities;
import app.listener.ViewCallback;

import dagger.internal.Provider;

public final class OfflineModeManagerFactory
  implements dagger.internal.Factory<OfflineModeManager>
{
  private final Provider<AppPreferenceManager> prefs;
  private final Provider<AnalyticsManager> sessionProvider;
  private final Provider<EnvironmentManager> settings;
  private final Provider<AppseeAnalyticsTracker> analyticsProvider;
  private final Provider<CrashReporter> settingsUtils;
  private final Provider<ViewCallback> connectionManager;
  private final Provider<ServerCapabilities> featureChecker;

  public OfflineModeManagerFactory(Provider<AppPreferenceManager> prefs, Provider<AnalyticsManager> sessionProvider, Provider<EnvironmentManager> settings, Provider<AppseeAnalyticsTracker> analyticsProvider, Provider<CrashReporter> settingsUtils, Provider<ViewCallback> connectionManager, Provider<ServerCapabilities> featureChecker)
  {
    this.prefs = prefs;
    this.sessionProvider = sessionProvider;
    this.settings = settings;
    this.analyticsProvider = analyticsProvider;
    this.settingsUtils = settingsUtils;
    this.connectionManager = connectionManager;
    this.featureChecker = featureChecker;
  }

  /**
   * Static entry point; it passes its arguments to the constructor unchanged and in the same
   * order.
   */
  public static OfflineModeManagerFactory create(Provider<AppPreferenceManager> prefsProvider, Provider<AnalyticsManager> sessionProviderSource, Provider<EnvironmentManager> settingsProvider, Provider<AppseeAnalyticsTracker> analyticsProviderSource, Provider<CrashReporter> settingsUtilsProvider, Provider<ViewCallback> connectionManagerProvider, Provider<ServerCapabilities> featureCheckerProvider)
  {
    return new OfflineModeManagerFactory(prefsProvider, sessionProviderSource, settingsProvider, analyticsProviderSource, settingsUtilsProvider, connectionManagerProvider, featureCheckerProvider);
  }

  /**
   * Builds the manager directly from values. The two analytics arguments stay providers, and
   * OfflineModeManager resolves them itself when it records an event.
   */
  public static OfflineModeManager provide(AppPreferenceManager prefs, javax.inject.Provider<AnalyticsManager> sessionProvider, EnvironmentManager settings, javax.inject.Provider<AppseeAnalyticsTracker> analyticsProvider, CrashReporter settingsUtils, ViewCallback connectionManager, ServerCapabilities featureChecker)
  {
    return new OfflineModeManager(prefs, sessionProvider, settings, analyticsProvider, settingsUtils, connectionManager, featureChecker);
  }

  /**
   * Returns a new manager on each call, so separate callers would each hold their own
   * offlineState, seeded from the same preference.
   */
  @Override
  public OfflineModeManager get()
  {
    return provide(this.prefs.get(), this.sessionProvider, this.settings.get(), this.analyticsProvider, this.settingsUtils.get(), this.connectionManager.get(), this.featureChecker.get());
  }
}
