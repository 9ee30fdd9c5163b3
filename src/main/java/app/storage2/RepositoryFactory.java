/*
 * Builds a new Repository on every get from the preference storage and the string key that its two
 * providers return at that moment. The static create and provideRepository let callers make the
 * factory or the Repository directly.
 */
package app.storage2;

import com.zennetec.storage.SharedPreferenceProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RepositoryFactory implements Factory<Repository> {
  private final Provider<SharedPreferenceProvider> storageProvider;

  private final Provider<String> keyProvider;

  public RepositoryFactory(Provider<SharedPreferenceProvider> storageProvider,
      Provider<String> keyProvider) {
    this.storageProvider = storageProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public Repository get() {
    return provideRepository(storageProvider.get(), keyProvider.get());
  }

  public static RepositoryFactory create(Provider<SharedPreferenceProvider> storageProvider,
      Provider<String> keyProvider) {
    return new RepositoryFactory(storageProvider, keyProvider);
  }

  /**
   * The arguments are handed to the constructor without any null check.
   */
  public static Repository provideRepository(SharedPreferenceProvider storage, String key) {
    return new Repository(storage, key);
  }
}
