package app.res;

import com.zennetec.mobilesky.utils.AppPreferenceManager;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AnalyticsManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.utils.CrashReporter;

import app.offline.capabilities.ServerCapabilities;
import app.listener.ViewCallback;

import ew.k_2;

/**
 * Factory for OfflineModeManager; each get() creates a new manager rather than a shared one.
 */
public final class OfflineModeManagerFactory
  implements ew.e_2<OfflineModeManager>
{
  private final k_2<AppPreferenceManager> prefs;
  private final k_2<AnalyticsManager> sessionProvider;
  private final k_2<EnvironmentManager> settings;
  private final k_2<AppseeAnalyticsTracker> analyticsProvider;
  private final k_2<CrashReporter> settingsUtils;
  private final k_2<ViewCallback> connectionManager;
  private final k_2<ServerCapabilities> featureChecker;

  public OfflineModeManagerFactory(k_2<AppPreferenceManager> prefs, k_2<AnalyticsManager> sessionProvider, k_2<EnvironmentManager> settings, k_2<AppseeAnalyticsTracker> analyticsProvider, k_2<CrashReporter> settingsUtils, k_2<ViewCallback> connectionManager, k_2<ServerCapabilities> featureChecker)
  {
    this.prefs = prefs;
    this.sessionProvider = sessionProvider;
    this.settings = settings;
    this.analyticsProvider = analyticsProvider;
    this.settingsUtils = settingsUtils;
    this.connectionManager = connectionManager;
    this.featureChecker = featureChecker;
  }

  public static OfflineModeManagerFactory create(k_2<AppPreferenceManager> prefsProvider, k_2<AnalyticsManager> sessionProviderSource, k_2<EnvironmentManager> settingsProvider, k_2<AppseeAnalyticsTracker> analyticsProviderSource, k_2<CrashReporter> settingsUtilsProvider, k_2<ViewCallback> connectionManagerProvider, k_2<ServerCapabilities> featureCheckerProvider)
  {
    return new OfflineModeManagerFactory(prefsProvider, sessionProviderSource, settingsProvider, analyticsProviderSource, settingsUtilsProvider, connectionManagerProvider, featureCheckerProvider);
  }

  public static OfflineModeManager provide(AppPreferenceManager prefs, vx.b<AnalyticsManager> sessionProvider, EnvironmentManager settings, vx.b<AppseeAnalyticsTracker> analyticsProvider, CrashReporter settingsUtils, ViewCallback connectionManager, ServerCapabilities featureChecker)
  {
    return new OfflineModeManager(prefs, sessionProvider, settings, analyticsProvider, settingsUtils, connectionManager, featureChecker);
  }

  @Override
  public OfflineModeManager get()
  {
    // The analytics and Appsee providers are passed without get(). The manager resolves them
    // itself each time it tracks an event, and a null result from either is skipped.
    return provide(this.prefs.get(), this.sessionProvider, this.settings.get(), this.analyticsProvider, this.settingsUtils.get(), this.connectionManager.get(), this.featureChecker.get());
  }
}
