/*
 * Dagger factory for OfflinePreferences2. get() resolves the preference store, the session and a
 * String url on each call. The ServerPropertiesStore provider is passed through unresolved, so
 * OfflinePreferences2 decides when to read it. Each call builds a new instance.
 */
package com.zennetec.sdk.offline;

import com.zennetec.sdk.ServiceNowSession;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.storage.SharedPreferenceProvider;

import dagger.internal.Provider;

public final class OfflineWriteBackFactory implements dagger.internal.Factory<OfflinePreferences2> {
  private final Provider<SharedPreferenceProvider> storeProvider;

  private final Provider<ServerPropertiesStore> settingsProvider;

  private final Provider<ServiceNowSession> sessionProvider;

  /**
   * A plain String binding; its value is read once per get() call and passed to the constructor as
   * is.
   */
  private final Provider<String> urlProvider;

  public OfflineWriteBackFactory(Provider<SharedPreferenceProvider> storeProvider,
      Provider<ServerPropertiesStore> settingsProvider, Provider<ServiceNowSession> sessionProvider,
      Provider<String> urlProvider) {
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.urlProvider = urlProvider;
  }

  @Override
  public OfflinePreferences2 get() {
    // settingsProvider is not called here, unlike the other three providers, which are resolved
    // before construction.
    return provide(storeProvider.get(), settingsProvider, sessionProvider.get(), urlProvider.get());
  }

  public static OfflineWriteBackFactory of(Provider<SharedPreferenceProvider> storeProvider,
      Provider<ServerPropertiesStore> settingsProvider, Provider<ServiceNowSession> sessionProvider,
      Provider<String> urlProvider) {
    return new OfflineWriteBackFactory(storeProvider, settingsProvider, sessionProvider, urlProvider);
  }

  public static OfflinePreferences2 provide(SharedPreferenceProvider store,
      javax.inject.Provider<ServerPropertiesStore> settings, ServiceNowSession session, String url) {
    return new OfflinePreferences2(store, settings, session, url);
  }
}
