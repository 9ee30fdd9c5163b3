package app.di3;

import com.zennetec.sdk.analytics.AnalyticsSettingsProvider;
import com.zennetec.sdk.properties.ServerPropertiesStore;

/**
 * Supplies the analytics id String resolved by the module from analytics settings and server
 * properties.
 */
public final class ConfigStringFactory implements ew.e_2<String> {
  private final AppModule module;

  private final ew.k_2<AnalyticsSettingsProvider> analyticsProvider;

  private final ew.k_2<ServerPropertiesStore> propertiesProvider;

  public ConfigStringFactory(AppModule module, ew.k_2<AnalyticsSettingsProvider> analyticsProvider,
      ew.k_2<ServerPropertiesStore> propertiesProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
    this.propertiesProvider = propertiesProvider;
  }

  @Override
  public String get() {
    // The providers are passed on, not their values, so the module decides whether and when to
    // read each one.
    return provideConfigString(module, analyticsProvider, propertiesProvider);
  }

  public static ConfigStringFactory create(AppModule module,
      ew.k_2<AnalyticsSettingsProvider> analyticsProvider,
      ew.k_2<ServerPropertiesStore> propertiesProvider) {
    return new ConfigStringFactory(module, analyticsProvider, propertiesProvider);
  }

  /**
   * Parameters are typed vx.b while the fields are ew.k_2, so the call depends on ew.k_2 being
   * usable as vx.b.
   */
  public static String provideConfigString(AppModule instance,
      vx.b<AnalyticsSettingsProvider> analytics, vx.b<ServerPropertiesStore> properties) {
    return instance.resolveAnalyticsId(analytics, properties);
  }
}
