/*
 * Dagger factory that builds EnvironmentLoginFlow objects from seven providers. On each get call,
 * six providers are resolved to values, while the CustomPropertiesRepo provider is passed through
 * untouched, so the flow can obtain that repository later and as often as it calls get. Arguments
 * go to newInstance strictly by position, and newInstance only calls the EnvironmentLoginFlow
 * constructor, so each get produces a new flow.
 */
package app.environments;

import com.zennetec.mobilesky.utils.AppPreferenceManager;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.properties.CustomPropertiesRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.debugdrawer.PerformanceTraceReporter;
import app.res.OfflineModeManager;

public final class EnvironmentSelectorFactory implements Factory<EnvironmentLoginFlow> {
  private final Provider<DeviceTrustUIManager> navigatorProvider;

  private final Provider<PerformanceTraceReporter> contextProvider;

  private final Provider<AppPreferenceManager> utilsProvider;

  /**
   * This provider is never resolved in this class; get hands the provider itself to the flow.
   */
  private final Provider<CustomPropertiesRepo> modelProvider;

  private final Provider<EnvironmentManager> settingsProvider;

  private final Provider<OfflineModeManager> gatewayProvider;

  private final Provider<DemoEnvironmentHelper> configProvider;

  public EnvironmentSelectorFactory(Provider<DeviceTrustUIManager> navigatorProvider,
      Provider<PerformanceTraceReporter> contextProvider,
      Provider<AppPreferenceManager> utilsProvider,
      Provider<CustomPropertiesRepo> modelProvider,
      Provider<EnvironmentManager> settingsProvider, Provider<OfflineModeManager> gatewayProvider,
      Provider<DemoEnvironmentHelper> configProvider) {
    this.navigatorProvider = navigatorProvider;
    this.contextProvider = contextProvider;
    this.utilsProvider = utilsProvider;
    this.modelProvider = modelProvider;
    this.settingsProvider = settingsProvider;
    this.gatewayProvider = gatewayProvider;
    this.configProvider = configProvider;
  }

  public static EnvironmentSelectorFactory create(
      Provider<DeviceTrustUIManager> navigatorProvider,
      Provider<PerformanceTraceReporter> contextProvider,
      Provider<AppPreferenceManager> utilsProvider,
      Provider<CustomPropertiesRepo> modelProvider,
      Provider<EnvironmentManager> settingsProvider, Provider<OfflineModeManager> gatewayProvider,
      Provider<DemoEnvironmentHelper> configProvider) {
    return new EnvironmentSelectorFactory(navigatorProvider, contextProvider, utilsProvider, modelProvider, settingsProvider, gatewayProvider, configProvider);
  }

  /**
   * The fourth parameter is a javax.inject.Provider, not a repository, so callers using this
   * static path must pass a provider too.
   */
  public static EnvironmentLoginFlow newInstance(DeviceTrustUIManager navigator,
      PerformanceTraceReporter performanceTraceReporter, AppPreferenceManager utils,
      javax.inject.Provider<CustomPropertiesRepo> customPropertiesRepoProvider, EnvironmentManager settings,
      OfflineModeManager gateway, DemoEnvironmentHelper config) {
    return new EnvironmentLoginFlow(navigator, performanceTraceReporter, utils, customPropertiesRepoProvider, settings, gateway, config);
  }

  @Override
  public EnvironmentLoginFlow get() {
    // Providers are resolved in argument order: navigator, trace reporter, preferences, settings,
    // gateway, then config. modelProvider is passed without being resolved.
    return newInstance(navigatorProvider.get(), contextProvider.get(), utilsProvider.get(), modelProvider, settingsProvider.get(), gatewayProvider.get(), configProvider.get());
  }
}
