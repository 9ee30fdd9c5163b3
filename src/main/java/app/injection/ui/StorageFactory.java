/*
 * Builds DebugPreferences from a SharedPreferenceProvider, an EnvironmentManager and an Android
 * Context. get resolves the three providers in that order and passes them to newInstance, so every
 * get call constructs a new DebugPreferences. Callers who already hold the values can call
 * newInstance directly.
 */
package app.injection.ui;

import android.content.Context;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.storage.SharedPreferenceProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class StorageFactory implements Factory<DebugPreferences> {
  private final Provider<SharedPreferenceProvider> storageProvider;

  private final Provider<EnvironmentManager> clientProvider;

  private final Provider<Context> contextProvider;

  public StorageFactory(Provider<SharedPreferenceProvider> storageProvider,
      Provider<EnvironmentManager> clientProvider, Provider<Context> contextProvider) {
    this.storageProvider = storageProvider;
    this.clientProvider = clientProvider;
    this.contextProvider = contextProvider;
  }

  public static StorageFactory create(Provider<SharedPreferenceProvider> storageProvider,
      Provider<EnvironmentManager> clientProvider, Provider<Context> contextProvider) {
    return new StorageFactory(storageProvider, clientProvider, contextProvider);
  }

  /**
   * The argument order is storage, client, context, matching the DebugPreferences constructor call
   * below.
   */
  public static DebugPreferences newInstance(SharedPreferenceProvider storage,
      EnvironmentManager client, Context context) {
    return new DebugPreferences(storage, client, context);
  }

  @Override
  public DebugPreferences get() {
    return newInstance(storageProvider.get(), clientProvider.get(), contextProvider.get());
  }
}
