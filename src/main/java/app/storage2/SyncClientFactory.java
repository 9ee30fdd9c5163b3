package app.storage2;

import com.google.gson.Gson;
import com.zennetec.storage.SharedPreferenceProvider;

import ew.e_2;
import ew.k_2;

/**
 * Each get() creates a new SyncClient from the current storage, key and Gson provider values.
 */
public final class SyncClientFactory implements e_2<SyncClient> {
  private final k_2<SharedPreferenceProvider> storageProvider;

  private final k_2<String> keyProvider;

  private final k_2<Gson> gsonProvider;

  public SyncClientFactory(k_2<SharedPreferenceProvider> storageProvider,
      k_2<String> keyProvider, k_2<Gson> gsonProvider) {
    this.storageProvider = storageProvider;
    this.keyProvider = keyProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SyncClient get() {
    return provideClient(storageProvider.get(), keyProvider.get(), gsonProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static SyncClientFactory create(k_2<SharedPreferenceProvider> storageProvider,
      k_2<String> keyProvider, k_2<Gson> gsonProvider) {
    return new SyncClientFactory(storageProvider, keyProvider, gsonProvider);
  }

  /**
   * Arguments are handed to the constructor as given; null handling is left to SyncClient.
   */
  public static SyncClient provideClient(SharedPreferenceProvider storage, String key, Gson gson) {
    return new SyncClient(storage, key, gson);
  }
}
