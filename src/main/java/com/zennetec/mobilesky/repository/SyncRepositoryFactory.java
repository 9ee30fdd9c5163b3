/*
 * Builds CalendarGroupRepository instances for Dagger from eight providers. Each get call resolves
 * the REST client, environment manager, offline mode manager, storage settings and locale config
 * at once. It passes the server properties store, document query router and offline cache manager
 * providers through unresolved, so the repository obtains those three only when it asks.
 * newInstance calls the constructor with the eight values in one fixed order.
 */
package com.zennetec.mobilesky.repository;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.RestClient;
import com.zennetec.sdk.offline.DocumentQueryRouter;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.properties.ServerPropertiesStore;

import app.core2.LocaleConfig;
import app.res.OfflineModeManager;
import app.storage2.StorageSettings;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncRepositoryFactory implements Factory<CalendarGroupRepository> {
  private final Provider<RestClient> restClientProvider;

  private final Provider<EnvironmentManager> environmentManagerProvider;

  private final Provider<OfflineModeManager> offlineModeManagerProvider;

  /**
   * Forwarded unresolved by get, like the document query router and offline cache manager
   * providers.
   */
  private final Provider<ServerPropertiesStore> serverPropertiesStoreProvider;

  private final Provider<StorageSettings> storageSettingsProvider;

  private final Provider<DocumentQueryRouter> documentQueryRouterProvider;

  private final Provider<OfflineCacheManager> offlineCacheManagerProvider;

  private final Provider<LocaleConfig> localeConfigProvider;

  /**
   * Stores the providers only; none is called before get.
   */
  public SyncRepositoryFactory(Provider<RestClient> restClientProvider,
      Provider<EnvironmentManager> environmentManagerProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider,
      Provider<ServerPropertiesStore> serverPropertiesStoreProvider,
      Provider<StorageSettings> storageSettingsProvider,
      Provider<DocumentQueryRouter> documentQueryRouterProvider,
      Provider<OfflineCacheManager> offlineCacheManagerProvider,
      Provider<LocaleConfig> localeConfigProvider) {
    this.restClientProvider = restClientProvider;
    this.environmentManagerProvider = environmentManagerProvider;
    this.offlineModeManagerProvider = offlineModeManagerProvider;
    this.serverPropertiesStoreProvider = serverPropertiesStoreProvider;
    this.storageSettingsProvider = storageSettingsProvider;
    this.documentQueryRouterProvider = documentQueryRouterProvider;
    this.offlineCacheManagerProvider = offlineCacheManagerProvider;
    this.localeConfigProvider = localeConfigProvider;
  }

  @Override
  public CalendarGroupRepository get() {
    // Resolved and unresolved arguments alternate in this call, so the order must match
    // newInstance position by position; the mix of value and provider types makes most slips fail
    // to compile.
    return newInstance(restClientProvider.get(), environmentManagerProvider.get(), offlineModeManagerProvider.get(), serverPropertiesStoreProvider, storageSettingsProvider.get(), documentQueryRouterProvider, offlineCacheManagerProvider, localeConfigProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same order.
   */
  public static SyncRepositoryFactory create(Provider<RestClient> restClientProvider,
      Provider<EnvironmentManager> environmentManagerProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider,
      Provider<ServerPropertiesStore> serverPropertiesStoreProvider,
      Provider<StorageSettings> storageSettingsProvider,
      Provider<DocumentQueryRouter> documentQueryRouterProvider,
      Provider<OfflineCacheManager> offlineCacheManagerProvider,
      Provider<LocaleConfig> localeConfigProvider) {
    return new SyncRepositoryFactory(restClientProvider, environmentManagerProvider, offlineModeManagerProvider, serverPropertiesStoreProvider, storageSettingsProvider, documentQueryRouterProvider, offlineCacheManagerProvider, localeConfigProvider);
  }

  /**
   * The three provider parameters use javax.inject.Provider, so the repository depends only on
   * that interface for them.
   */
  public static CalendarGroupRepository newInstance(RestClient restClient,
      EnvironmentManager environmentManager, OfflineModeManager offlineModeManager,
      javax.inject.Provider<ServerPropertiesStore> serverPropertiesStoreProvider,
      StorageSettings storageSettings,
      javax.inject.Provider<DocumentQueryRouter> documentQueryRouterProvider,
      javax.inject.Provider<OfflineCacheManager> offlineCacheManagerProvider, LocaleConfig localeConfig) {
    // Passes everything straight to CalendarGroupRepository's constructor; no value is checked or
    // cached here.
    return new CalendarGroupRepository(restClient, environmentManager, offlineModeManager, serverPropertiesStoreProvider, storageSettings, documentQueryRouterProvider, offlineCacheManagerProvider, localeConfig);
  }
}
