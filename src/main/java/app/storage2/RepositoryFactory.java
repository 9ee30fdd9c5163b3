package app.storage2;

import com.zennetec.storage.SharedPreferenceProvider;

import ew.e_2;
import ew.k_2;

/**
 * Each get() pulls storage and key from their providers and returns a new Repository; nothing is
 * cached.
 */
public final class RepositoryFactory implements e_2<Repository> {
  private final k_2<SharedPreferenceProvider> storageProvider;

  private final k_2<String> keyProvider;

  public RepositoryFactory(k_2<SharedPreferenceProvider> storageProvider,
      k_2<String> keyProvider) {
    this.storageProvider = storageProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public Repository get() {
    return provideRepository(storageProvider.get(), keyProvider.get());
  }

  public static RepositoryFactory create(k_2<SharedPreferenceProvider> storageProvider,
      k_2<String> keyProvider) {
    return new RepositoryFactory(storageProvider, keyProvider);
  }

  /**
   * Storage and key pass through unchanged; no validation happens here.
   */
  public static Repository provideRepository(SharedPreferenceProvider storage, String key) {
    return new Repository(storage, key);
  }
}
