/*
 * Builds MapAccessibilitySettings from a ConfigurationSource and MapAccessibilityPrefs by calling
 * provideAccessibilityStateUseCase on IndoorMapModule.INSTANCE. get() resolves both providers on
 * every call. MapSettingsViewModel in this package takes this settings type as one of its inputs.
 */
package app.factory2;

import app.accessibility.MapAccessibilityPrefs;
import app.accessibility.MapAccessibilitySettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import accessibility.ConfigurationSource;

public final class ProvidedMapAccessibilitySettingsFactory implements Factory<MapAccessibilitySettings> {
  private final Provider<ConfigurationSource> configurationSourceProvider;

  private final Provider<MapAccessibilityPrefs> mapAccessibilityPrefsProvider;

  /**
   * Providers are stored unresolved until get() runs.
   */
  public ProvidedMapAccessibilitySettingsFactory(Provider<ConfigurationSource> configurationSourceProvider,
      Provider<MapAccessibilityPrefs> mapAccessibilityPrefsProvider) {
    this.configurationSourceProvider = configurationSourceProvider;
    this.mapAccessibilityPrefsProvider = mapAccessibilityPrefsProvider;
  }

  @Override
  public MapAccessibilitySettings get() {
    // The configuration source is resolved first, then the preferences.
    return proxyProvide(configurationSourceProvider.get(), mapAccessibilityPrefsProvider.get());
  }

  /**
   * Returns a new factory per call.
   */
  public static ProvidedMapAccessibilitySettingsFactory create(Provider<ConfigurationSource> configurationSourceProvider,
      Provider<MapAccessibilityPrefs> mapAccessibilityPrefsProvider) {
    return new ProvidedMapAccessibilitySettingsFactory(configurationSourceProvider, mapAccessibilityPrefsProvider);
  }

  public static MapAccessibilitySettings proxyProvide(ConfigurationSource configurationSource,
      MapAccessibilityPrefs mapAccessibilityPrefs) {
    // provideAccessibilityStateUseCase is the module method whose result is returned here as
    // MapAccessibilitySettings. A null result raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(IndoorMapModule.INSTANCE.provideAccessibilityStateUseCase(configurationSource, mapAccessibilityPrefs));
  }
}
