/*
 * Builds a MapAvailabilityProvider from MapAccessibilityPrefs through
 * IndoorMapModule.INSTANCE.provideIndoorMapPersistenceUseCase. get() resolves the preferences on
 * every call.
 */
package app.factory2;

import app.accessibility.MapAccessibilityPrefs;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import indoormap.controller.MapAvailabilityProvider;

public final class ProvidedMapAvailabilityProviderFactory implements Factory<MapAvailabilityProvider> {
  /**
   * This is the only input, and it is the same preferences type used by the accessibility settings
   * factory.
   */
  private final Provider<MapAccessibilityPrefs> mapAccessibilityPrefsProvider;

  public ProvidedMapAvailabilityProviderFactory(Provider<MapAccessibilityPrefs> mapAccessibilityPrefsProvider) {
    this.mapAccessibilityPrefsProvider = mapAccessibilityPrefsProvider;
  }

  @Override
  public MapAvailabilityProvider get() {
    return proxyProvide(mapAccessibilityPrefsProvider.get());
  }

  /**
   * Returns a new factory per call.
   */
  public static ProvidedMapAvailabilityProviderFactory create(Provider<MapAccessibilityPrefs> mapAccessibilityPrefsProvider) {
    return new ProvidedMapAvailabilityProviderFactory(mapAccessibilityPrefsProvider);
  }

  public static MapAvailabilityProvider proxyProvide(
      MapAccessibilityPrefs mapAccessibilityPrefs) {
    // A null from provideIndoorMapPersistenceUseCase is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(IndoorMapModule.INSTANCE.provideIndoorMapPersistenceUseCase(mapAccessibilityPrefs));
  }
}
