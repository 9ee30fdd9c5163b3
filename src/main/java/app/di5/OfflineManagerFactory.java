/*
 * Supplies an AttachmentDownloader by gathering seven inputs and passing them in this order to
 * AppModule2.createOfflineManager: an OfflineDao, a RestClient, a UiEvent, a SecureStorage, the
 * session object, a DisposableRegistry and a StartupLogger. The static provideOfflineManager holds
 * the module call and the null check, and get() only resolves the providers and delegates to it.
 * The constructor, create, provideOfflineManager and get all list the inputs in the same order,
 * and each value reaches its parameter by position, so adding an input means changing all four.
 */
package app.di5;

import com.zennetec.sdk.RestClient;
import com.zennetec.sdk.ServiceNowSession;
import com.zennetec.sdk.offline.AttachmentDownloader;
import com.zennetec.sdk.offline.DisposableRegistry;
import com.zennetec.sdk.offline.db.OfflineDao;
import com.zennetec.sdk.utils.UiEvent;
import com.zennetec.storage.SecureStorage;

import logging.StartupLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class OfflineManagerFactory implements Factory<AttachmentDownloader> {
  private final AppModule2 module;

  /**
   * Yields the OfflineDao, the first argument to createOfflineManager.
   */
  private final Provider<OfflineDao> offlineDaoProvider;

  /**
   * Yields the RestClient passed second.
   */
  private final Provider<RestClient> syncClientProvider;

  /**
   * Yields the UiEvent passed third.
   */
  private final Provider<UiEvent> utilsProvider;

  /**
   * Yields the SecureStorage passed fourth.
   */
  private final Provider<SecureStorage> storageProvider;

  private final Provider<ServiceNowSession> sdkProvider;

  /**
   * Yields the DisposableRegistry passed sixth.
   */
  private final Provider<DisposableRegistry> offlineQueueProvider;

  /**
   * Yields the StartupLogger passed last.
   */
  private final Provider<StartupLogger> analyticsProvider;

  public OfflineManagerFactory(AppModule2 module, Provider<OfflineDao> offlineDaoProvider,
      Provider<RestClient> syncClientProvider, Provider<UiEvent> utilsProvider,
      Provider<SecureStorage> storageProvider, Provider<ServiceNowSession> sdkProvider,
      Provider<DisposableRegistry> offlineQueueProvider, Provider<StartupLogger> analyticsProvider) {
    this.module = module;
    this.offlineDaoProvider = offlineDaoProvider;
    this.syncClientProvider = syncClientProvider;
    this.utilsProvider = utilsProvider;
    this.storageProvider = storageProvider;
    this.sdkProvider = sdkProvider;
    this.offlineQueueProvider = offlineQueueProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static OfflineManagerFactory create(AppModule2 module,
      Provider<OfflineDao> offlineDaoProvider, Provider<RestClient> syncClientProvider,
      Provider<UiEvent> utilsProvider, Provider<SecureStorage> storageProvider,
      Provider<ServiceNowSession> sdkProvider, Provider<DisposableRegistry> offlineQueueProvider,
      Provider<StartupLogger> analyticsProvider) {
    return new OfflineManagerFactory(module, offlineDaoProvider, syncClientProvider, utilsProvider, storageProvider, sdkProvider, offlineQueueProvider, analyticsProvider);
  }

  public static AttachmentDownloader provideOfflineManager(AppModule2 module, OfflineDao offlineDao,
      RestClient syncClient, UiEvent utils, SecureStorage storage, ServiceNowSession sdk,
      DisposableRegistry offlineQueue, StartupLogger analytics) {
    // A null from createOfflineManager throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.createOfflineManager(offlineDao, syncClient, utils, storage, sdk, offlineQueue, analytics));
  }

  @Override
  public AttachmentDownloader get() {
    // Arguments are evaluated left to right, so the DAO provider is resolved first and the logger
    // provider last.
    return provideOfflineManager(module, offlineDaoProvider.get(), syncClientProvider.get(), utilsProvider.get(), storageProvider.get(), sdkProvider.get(), offlineQueueProvider.get(), analyticsProvider.get());
  }
}
