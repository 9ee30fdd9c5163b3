/*
 * Dagger factory that assembles an OfflineRefreshController from twelve providers. get() resolves
 * ten of them and passes the ApiVersion and SdkConfig providers unresolved, so the controller can
 * read those values when it uses them. provideInstance is the single call of the controller's
 * constructor and fixes the argument order, while newInstance only stores the providers. A new
 * controller is built on each get() call.
 */
package com.zennetec.sdk.offline;

import android.content.res.Resources;

import app.network.ApiVersion;
import app.network2.PostWriteBackBuilder;
import app.offline.capabilities.ServerCapabilities;
import app.sync.WriteBackActionDao;

import com.zennetec.sdk.SdkConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OfflineSyncRepositoryFactory implements Factory<OfflineRefreshController> {
  private final Provider<OfflineCacheManager> apiProvider;

  /**
   * Supplies an OfflineActionExecutor, the controller's second argument.
   */
  private final Provider<OfflineActionExecutor> recordStoreProvider;

  private final Provider<OfflineWriteBackService> syncServiceProvider;

  /**
   * Supplies the WriteBackActionDao, the controller's fourth argument.
   */
  private final Provider<WriteBackActionDao> cryptoProvider;

  private final Provider<PostWriteBackBuilder> networkProvider;

  /**
   * Supplies a NetworkClient, passed as the sixth argument.
   */
  private final Provider<NetworkClient> attachmentRepositoryProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Supplies ApiVersion and is forwarded unresolved as the eighth argument.
   */
  private final Provider<ApiVersion> featureFlagsProvider;

  /**
   * Supplies an OfflineRefreshedItemBuilder, the ninth argument.
   */
  private final Provider<OfflineRefreshedItemBuilder> configProvider;

  /**
   * Supplies an OfflineDocumentRepository, the tenth argument.
   */
  private final Provider<OfflineDocumentRepository> feedRepositoryProvider;

  /**
   * Supplies SdkConfig and, like the ApiVersion provider, is forwarded unresolved.
   */
  private final Provider<SdkConfig> sessionProvider;

  /**
   * Supplies ServerCapabilities, resolved in get() and passed last.
   */
  private final Provider<ServerCapabilities> scriptRunnerProvider;

  public OfflineSyncRepositoryFactory(Provider<OfflineCacheManager> apiProvider,
      Provider<OfflineActionExecutor> recordStoreProvider,
      Provider<OfflineWriteBackService> syncServiceProvider,
      Provider<WriteBackActionDao> cryptoProvider, Provider<PostWriteBackBuilder> networkProvider,
      Provider<NetworkClient> attachmentRepositoryProvider, Provider<Resources> resourcesProvider,
      Provider<ApiVersion> featureFlagsProvider,
      Provider<OfflineRefreshedItemBuilder> configProvider,
      Provider<OfflineDocumentRepository> feedRepositoryProvider,
      Provider<SdkConfig> sessionProvider,
      Provider<ServerCapabilities> scriptRunnerProvider) {
    this.apiProvider = apiProvider;
    this.recordStoreProvider = recordStoreProvider;
    this.syncServiceProvider = syncServiceProvider;
    this.cryptoProvider = cryptoProvider;
    this.networkProvider = networkProvider;
    this.attachmentRepositoryProvider = attachmentRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.configProvider = configProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.sessionProvider = sessionProvider;
    this.scriptRunnerProvider = scriptRunnerProvider;
  }

  /**
   * Every resolved dependency is fetched anew here, so whether instances are shared depends on how
   * the component scopes them.
   */
  @Override
  public OfflineRefreshController get() {
    return provideInstance(apiProvider.get(), recordStoreProvider.get(), syncServiceProvider.get(), cryptoProvider.get(),
        networkProvider.get(), attachmentRepositoryProvider.get(), resourcesProvider.get(), featureFlagsProvider, configProvider.get(), feedRepositoryProvider.get(), sessionProvider, scriptRunnerProvider.get());
  }

  public static OfflineSyncRepositoryFactory newInstance(Provider<OfflineCacheManager> apiProvider,
      Provider<OfflineActionExecutor> recordStoreProvider,
      Provider<OfflineWriteBackService> syncServiceProvider,
      Provider<WriteBackActionDao> cryptoProvider, Provider<PostWriteBackBuilder> networkProvider,
      Provider<NetworkClient> attachmentRepositoryProvider, Provider<Resources> resourcesProvider,
      Provider<ApiVersion> featureFlagsProvider,
      Provider<OfflineRefreshedItemBuilder> configProvider,
      Provider<OfflineDocumentRepository> feedRepositoryProvider,
      Provider<SdkConfig> sessionProvider,
      Provider<ServerCapabilities> scriptRunnerProvider) {
    return new OfflineSyncRepositoryFactory(apiProvider, recordStoreProvider, syncServiceProvider, cryptoProvider,
        networkProvider, attachmentRepositoryProvider, resourcesProvider, featureFlagsProvider, configProvider, feedRepositoryProvider, sessionProvider, scriptRunnerProvider);
  }

  /**
   * All twelve arguments are forwarded positionally; adding or reordering a controller dependency
   * requires matching changes here, in get() and in newInstance.
   */
  public static OfflineRefreshController provideInstance(OfflineCacheManager api,
      OfflineActionExecutor recordStore, OfflineWriteBackService syncService,
      WriteBackActionDao crypto, PostWriteBackBuilder network,
      NetworkClient attachmentRepository, Resources resources,
      javax.inject.Provider<ApiVersion> featureFlags, OfflineRefreshedItemBuilder config,
      OfflineDocumentRepository feedRepository, javax.inject.Provider<SdkConfig> session,
      ServerCapabilities scriptRunner) {
    return new OfflineRefreshController(api, recordStore, syncService, crypto, network, attachmentRepository, resources, featureFlags, config, feedRepository, session, scriptRunner);
  }
}
