/*
 * Dagger factory for a String built by the module's resolveAnalyticsId from an analytics settings
 * provider and a server properties store.
 */
package app.di3;

import com.zennetec.sdk.analytics.AnalyticsSettingsProvider;
import com.zennetec.sdk.properties.ServerPropertiesStore;

public final class ConfigStringFactory implements dagger.internal.Factory<String> {
  private final AppModule module;

  private final dagger.internal.Provider<AnalyticsSettingsProvider> analyticsProvider;

  private final dagger.internal.Provider<ServerPropertiesStore> propertiesProvider;

  public ConfigStringFactory(AppModule module, dagger.internal.Provider<AnalyticsSettingsProvider> analyticsProvider,
      dagger.internal.Provider<ServerPropertiesStore> propertiesProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
    this.propertiesProvider = propertiesProvider;
  }

  @Override
  public String get() {
    // The providers themselves are passed, not their values, so resolveAnalyticsId decides whether
    // and when each dependency is resolved; get itself resolves neither.
    return provideConfigString(module, analyticsProvider, propertiesProvider);
  }

  public static ConfigStringFactory create(AppModule module,
      dagger.internal.Provider<AnalyticsSettingsProvider> analyticsProvider,
      dagger.internal.Provider<ServerPropertiesStore> propertiesProvider) {
    return new ConfigStringFactory(module, analyticsProvider, propertiesProvider);
  }

  /**
   * Parameters are typed vx.b while the fields are dagger.internal.Provider, so the call depends on dagger.internal.Provider being
   * usable as vx.b.
   */
  public static String provideConfigString(AppModule instance,
      javax.inject.Provider<AnalyticsSettingsProvider> analytics, javax.inject.Provider<ServerPropertiesStore> properties) {
    // Unlike most factories here, the result skips checkNotNullFromProvides, so a null String from
    // resolveAnalyticsId is returned to the caller as is.
    return instance.resolveAnalyticsId(analytics, properties);
  }
}
