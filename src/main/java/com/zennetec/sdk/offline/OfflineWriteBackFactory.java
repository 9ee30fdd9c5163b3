package com.zennetec.sdk.offline;

import com.zennetec.sdk.SdkContext;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.storage.SharedPreferenceProvider;

import ew.k_2;

/**
 * Builds OfflinePreferences2; the server properties are passed on as a provider rather than
 * resolved here.
 */
public final class OfflineWriteBackFactory implements ew.e_2<OfflinePreferences2> {
  private final k_2<SharedPreferenceProvider> storeProvider;

  private final k_2<ServerPropertiesStore> settingsProvider;

  private final k_2<SdkContext> sessionProvider;

  private final k_2<String> urlProvider;

  public OfflineWriteBackFactory(k_2<SharedPreferenceProvider> storeProvider,
      k_2<ServerPropertiesStore> settingsProvider, k_2<SdkContext> sessionProvider,
      k_2<String> urlProvider) {
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.urlProvider = urlProvider;
  }

  @Override
  public OfflinePreferences2 get() {
    // settingsProvider is handed over unresolved so the properties store is only fetched when the
    // preferences read it, while the other three are resolved now.
    return provide(storeProvider.get(), settingsProvider, sessionProvider.get(), urlProvider.get());
  }

  public static OfflineWriteBackFactory of(k_2<SharedPreferenceProvider> storeProvider,
      k_2<ServerPropertiesStore> settingsProvider, k_2<SdkContext> sessionProvider,
      k_2<String> urlProvider) {
    return new OfflineWriteBackFactory(storeProvider, settingsProvider, sessionProvider, urlProvider);
  }

  public static OfflinePreferences2 provide(SharedPreferenceProvider store,
      vx.b<ServerPropertiesStore> settings, SdkContext session, String url) {
    return new OfflinePreferences2(store, settings, session, url);
  }
}
