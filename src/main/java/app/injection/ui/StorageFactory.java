package app.injection.ui;

import android.content.Context;

import com.zennetec.sdk.ServiceNowClient;
import com.zennetec.storage.SharedPreferenceProvider;

import ew.e_2;
import ew.k_2;

/**
 * Each get() builds new debug preferences from values read at that moment from the three
 * providers.
 */
public final class StorageFactory implements e_2<DebugPreferences> {
  private final k_2<SharedPreferenceProvider> storageProvider;

  private final k_2<ServiceNowClient> clientProvider;

  private final k_2<Context> contextProvider;

  public StorageFactory(k_2<SharedPreferenceProvider> storageProvider,
      k_2<ServiceNowClient> clientProvider, k_2<Context> contextProvider) {
    this.storageProvider = storageProvider;
    this.clientProvider = clientProvider;
    this.contextProvider = contextProvider;
  }

  public static StorageFactory create(k_2<SharedPreferenceProvider> storageProvider,
      k_2<ServiceNowClient> clientProvider, k_2<Context> contextProvider) {
    return new StorageFactory(storageProvider, clientProvider, contextProvider);
  }

  /**
   * The argument order is storage, client, context; it must match the DebugPreferences
   * constructor.
   */
  public static DebugPreferences newInstance(SharedPreferenceProvider storage,
      ServiceNowClient client, Context context) {
    return new DebugPreferences(storage, client, context);
  }

  @Override
  public DebugPreferences get() {
    // Dependencies are read in constructor order: storage, then client, then context.
    return newInstance(storageProvider.get(), clientProvider.get(), contextProvider.get());
  }
}
