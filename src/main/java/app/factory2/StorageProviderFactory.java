/*
 * Dagger factory that builds MapAccessibilityPrefs from a SharedPreferenceProvider via
 * IndoorMapModule.INSTANCE.provideIndoorMapPreferences. get() resolves the preference provider on
 * each call, and provide() accepts one that is already resolved and rejects a null result.
 */
package app.factory2;

import app.accessibility.MapAccessibilityPrefs;
import com.zennetec.storage.SharedPreferenceProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class StorageProviderFactory implements Factory<MapAccessibilityPrefs> {
  private final Provider<SharedPreferenceProvider> storageProvider;

  public StorageProviderFactory(Provider<SharedPreferenceProvider> provider) {
    storageProvider = provider;
  }

  public static StorageProviderFactory create(Provider<SharedPreferenceProvider> provider) {
    return new StorageProviderFactory(provider);
  }

  public static MapAccessibilityPrefs provide(SharedPreferenceProvider preferenceProvider) {
    return Preconditions.checkNotNullFromProvides(IndoorMapModule.INSTANCE.provideIndoorMapPreferences(preferenceProvider));
  }

  @Override
  public MapAccessibilityPrefs get() {
    // The preference provider is read at call time, not at construction.
    return provide(storageProvider.get());
  }
}
