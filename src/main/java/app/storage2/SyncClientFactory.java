/*
 * Builds a new SyncClient on every get from the preference storage, string key and Gson instance
 * that its three providers return at that moment. Nothing is cached, so a caller that needs one
 * shared client must keep the result itself. create and provideClient let callers make the factory
 * or the client directly.
 */
package app.storage2;

import com.google.gson.Gson;
import com.zennetec.storage.SharedPreferenceProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncClientFactory implements Factory<SyncClient> {
  private final Provider<SharedPreferenceProvider> storageProvider;

  private final Provider<String> keyProvider;

  private final Provider<Gson> gsonProvider;

  public SyncClientFactory(Provider<SharedPreferenceProvider> storageProvider,
      Provider<String> keyProvider, Provider<Gson> gsonProvider) {
    this.storageProvider = storageProvider;
    this.keyProvider = keyProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SyncClient get() {
    return provideClient(storageProvider.get(), keyProvider.get(), gsonProvider.get());
  }

  public static SyncClientFactory create(Provider<SharedPreferenceProvider> storageProvider,
      Provider<String> keyProvider, Provider<Gson> gsonProvider) {
    return new SyncClientFactory(storageProvider, keyProvider, gsonProvider);
  }

  public static SyncClient provideClient(SharedPreferenceProvider storage, String key, Gson gson) {
    return new SyncClient(storage, key, gson);
  }
}
