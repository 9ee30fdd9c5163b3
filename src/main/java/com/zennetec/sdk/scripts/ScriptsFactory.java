/*
 * Supplies ScriptCacheManager for Dagger. The ScriptEnvironmentRepository here is the type
 * ScriptDaoImpl extends, so the manager gets the Scripts table access alongside a
 * SharedScriptDownloader source, an asset text reader and hash utilities. The constructor and
 * create only keep the providers, and get assembles the manager through newInstance.
 */
package com.zennetec.sdk.scripts;

import com.zennetec.sdk.utils.AssetTextReader;
import com.zennetec.sdk.utils.HashUtils;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ScriptsFactory implements Factory<ScriptCacheManager> {
  private final Provider<ScriptEnvironmentRepository> scriptDaoProvider;

  private final Provider<SharedScriptDownloader> scriptsProvider;

  private final Provider<AssetTextReader> utilsProvider;

  private final Provider<HashUtils> configProvider;

  public ScriptsFactory(Provider<ScriptEnvironmentRepository> scriptDaoProvider,
      Provider<SharedScriptDownloader> scriptsProvider, Provider<AssetTextReader> utilsProvider,
      Provider<HashUtils> configProvider) {
    this.scriptDaoProvider = scriptDaoProvider;
    this.scriptsProvider = scriptsProvider;
    this.utilsProvider = utilsProvider;
    this.configProvider = configProvider;
  }

  public static ScriptsFactory create(Provider<ScriptEnvironmentRepository> scriptDaoProvider,
      Provider<SharedScriptDownloader> scriptsProvider, Provider<AssetTextReader> utilsProvider,
      Provider<HashUtils> configProvider) {
    return new ScriptsFactory(scriptDaoProvider, scriptsProvider, utilsProvider, configProvider);
  }

  public static ScriptCacheManager newInstance(ScriptEnvironmentRepository scriptDao,
      javax.inject.Provider<SharedScriptDownloader> scripts, AssetTextReader readerProvider,
      HashUtils hashUtils) {
    return new ScriptCacheManager(scriptDao, scripts, readerProvider, hashUtils);
  }

  @Override
  public ScriptCacheManager get() {
    // The table access, reader and hash utilities are resolved now. The downloader is handed over
    // as its provider, so the manager obtains a SharedScriptDownloader only when it asks for one.
    return newInstance(scriptDaoProvider.get(), scriptsProvider, utilsProvider.get(), configProvider.get());
  }
}
