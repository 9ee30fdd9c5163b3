/*
 * Builds ApplicationRepository instances for Dagger. create and the constructor only store the
 * eight providers. Each get() resolves six of them and passes the offline cache and server
 * properties providers through unresolved, so the repository looks those up only when it fetches.
 * Every get() call yields a new repository.
 */
package com.zennetec.mobilesky.repository;

import com.zennetec.mobilesky.database.app.AppDatabase;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.properties.ServerPropertiesStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.refresh.ConfigListener;

import app.res.OfflineModeManager;

import obrelia.ObreLiaConsumer;

public final class ApplicationRepositoryFactory implements Factory<ApplicationRepository> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<EnvironmentManager> restClientProvider;

  private final Provider<OfflineCacheManager> offlineStoreProvider;

  /**
   * Supplies the OfflineModeManager that the repository uses to choose between the offline cache
   * and REST.
   */
  private final Provider<OfflineModeManager> connectivityProvider;

  private final Provider<DocumentRepository> documentRepositoryProvider;

  private final Provider<ServerPropertiesStore> serverPropertiesProvider;

  /**
   * Supplies the ConfigListener, which becomes the repository's configListener argument.
   */
  private final Provider<ConfigListener> propertiesStoreProvider;

  /**
   * Supplies the ObreLiaConsumer, which becomes the repository's serverPropertiesHelper.
   */
  private final Provider<ObreLiaConsumer> sessionHelperProvider;

  public ApplicationRepositoryFactory(
          Provider<AppDatabase> databaseProvider,
          Provider<EnvironmentManager> restClientProvider,
          Provider<OfflineCacheManager> offlineStoreProvider,
          Provider<OfflineModeManager> connectivityProvider,
          Provider<DocumentRepository> documentRepositoryProvider,
          Provider<ServerPropertiesStore> serverPropertiesProvider,
          Provider<ConfigListener> propertiesStoreProvider,
          Provider<ObreLiaConsumer> sessionHelperProvider
  ) {
    this.databaseProvider = databaseProvider;
    this.restClientProvider = restClientProvider;
    this.offlineStoreProvider = offlineStoreProvider;
    this.connectivityProvider = connectivityProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.serverPropertiesProvider = serverPropertiesProvider;
    this.propertiesStoreProvider = propertiesStoreProvider;
    this.sessionHelperProvider = sessionHelperProvider;
  }

  /**
   * Static entry point doing the same as the constructor.
   */
  public static ApplicationRepositoryFactory create(
          Provider<AppDatabase> databaseProvider,
          Provider<EnvironmentManager> restClientProvider,
          Provider<OfflineCacheManager> offlineStoreProvider,
          Provider<OfflineModeManager> connectivityProvider,
          Provider<DocumentRepository> documentRepositoryProvider,
          Provider<ServerPropertiesStore> serverPropertiesProvider,
          Provider<ConfigListener> propertiesStoreProvider,
          Provider<ObreLiaConsumer> sessionHelperProvider
  ) {
    return new ApplicationRepositoryFactory(
            databaseProvider,
            restClientProvider,
            offlineStoreProvider,
            connectivityProvider,
            documentRepositoryProvider,
            serverPropertiesProvider,
            propertiesStoreProvider,
            sessionHelperProvider
    );
  }

  /**
   * Arguments follow the ApplicationRepository constructor order, with connectivity fourth and
   * ahead of the document repository; since every type differs, a misordered argument fails to
   * compile.
   */
  public static ApplicationRepository newInstance(
          AppDatabase database,
          EnvironmentManager restClientProvider,
          javax.inject.Provider<OfflineCacheManager> offlineStoreProvider,
          OfflineModeManager connectivityProvider,
          DocumentRepository documentRepositoryProvider,
          javax.inject.Provider<ServerPropertiesStore> serverPropertiesProvider,
          ConfigListener propertiesStoreProvider,
          ObreLiaConsumer sessionHelperProvider
  ) {
      return new ApplicationRepository(
              database,
              restClientProvider,
              offlineStoreProvider,
              connectivityProvider,
              documentRepositoryProvider,
              serverPropertiesProvider,
              propertiesStoreProvider,
              sessionHelperProvider
      );
  }


  @Override
  public ApplicationRepository get() {
    // Six providers are resolved now, while offlineStoreProvider and serverPropertiesProvider are
    // handed over as providers for the repository's javax.inject.Provider parameters.
    return newInstance(
        databaseProvider.get(),
        restClientProvider.get(),
            offlineStoreProvider,
        connectivityProvider.get(),
        documentRepositoryProvider.get(),
        serverPropertiesProvider,
            propertiesStoreProvider.get(),
            sessionHelperProvider.get()
    );
  }
}
