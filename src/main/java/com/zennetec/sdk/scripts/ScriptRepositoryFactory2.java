/*
 * Supplies SharedScriptDownloader for Dagger from providers for file utilities, the REST client,
 * secure storage and a ScriptDownloader. create and the constructor only keep the providers. get
 * resolves each of them and passes them positionally through newInstance, so configProvider
 * becomes the RestClient argument and dataProvider the ScriptDownloader argument.
 */
package com.zennetec.sdk.scripts;

import com.zennetec.sdk.RestClient;
import com.zennetec.sdk.utils.FilesUtils;
import com.zennetec.storage.SecureStorage;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ScriptRepositoryFactory2 implements Factory<SharedScriptDownloader> {
  private final Provider<FilesUtils> utilsProvider;

  private final Provider<RestClient> configProvider;

  private final Provider<SecureStorage> storageProvider;

  private final Provider<ScriptDownloader> dataProvider;

  public ScriptRepositoryFactory2(Provider<FilesUtils> utilsProvider,
      Provider<RestClient> configProvider, Provider<SecureStorage> storageProvider,
      Provider<ScriptDownloader> dataProvider) {
    this.utilsProvider = utilsProvider;
    this.configProvider = configProvider;
    this.storageProvider = storageProvider;
    this.dataProvider = dataProvider;
  }

  public static ScriptRepositoryFactory2 create(Provider<FilesUtils> utilsProvider,
      Provider<RestClient> configProvider, Provider<SecureStorage> storageProvider,
      Provider<ScriptDownloader> dataProvider) {
    return new ScriptRepositoryFactory2(utilsProvider, configProvider, storageProvider, dataProvider);
  }

  public static SharedScriptDownloader newInstance(FilesUtils utils, RestClient config,
      SecureStorage storage, ScriptDownloader data) {
    return new SharedScriptDownloader(utils, config, storage, data);
  }

  @Override
  public SharedScriptDownloader get() {
    // Each call builds a new downloader. Any sharing of the four dependencies comes from how their
    // providers are bound.
    return newInstance(utilsProvider.get(), configProvider.get(), storageProvider.get(), dataProvider.get());
  }
}
