/*
 * A Dagger factory that builds a new SecureCacheStore on each get(). It asks its
 * SharedPreferenceProvider provider for the preference provider only at that moment.
 */
package securestore;

import app.storage.SecureCacheStore;
import com.zennetec.storage.SharedPreferenceProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * A provider creating instances of {@link SecureCacheStore} over the shared preference provider.
 */
public final class SecureCacheStoreFactory implements Factory<SecureCacheStore> {
  private final Provider<SharedPreferenceProvider> preferenceProvider;

  public SecureCacheStoreFactory(Provider<SharedPreferenceProvider> preferenceProvider) {
    this.preferenceProvider = preferenceProvider;
  }

  @Override
  public SecureCacheStore get() {
    // The preference provider is resolved on every call, not at construction, so each store gets
    // whatever the provider returns then.
    return newInstance(preferenceProvider.get());
  }

  public static SecureCacheStoreFactory create(Provider<SharedPreferenceProvider> preferenceProvider) {
    return new SecureCacheStoreFactory(preferenceProvider);
  }

  /**
   * Builds a store directly from an already resolved SharedPreferenceProvider; get() goes through
   * here too.
   */
  public static SecureCacheStore newInstance(SharedPreferenceProvider preferenceProvider) {
    return new SecureCacheStore(preferenceProvider);
  }
}
