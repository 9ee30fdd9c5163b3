/*
 * Supplies MobileScriptApi for Dagger. The constructor and create only store the providers for the
 * repository, Gson and the image Base64 processor. Each get resolves all three and passes them in
 * that order through newInstance to the MobileScriptApi constructor.
 */
package com.zennetec.sdk.scripts;

import com.google.gson.Gson;
import com.zennetec.sdk.utils.ImageParamBase64Processor;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ScriptManagerFactory2 implements Factory<MobileScriptApi> {
  private final Provider<ScriptRepository> repositoryProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ImageParamBase64Processor> settingsProvider;

  public ScriptManagerFactory2(Provider<ScriptRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<ImageParamBase64Processor> settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.gsonProvider = gsonProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ScriptManagerFactory2 create(Provider<ScriptRepository> repositoryProvider,
      Provider<Gson> gsonProvider, Provider<ImageParamBase64Processor> settingsProvider) {
    return new ScriptManagerFactory2(repositoryProvider, gsonProvider, settingsProvider);
  }

  public static MobileScriptApi newInstance(ScriptRepository repository, Gson gson,
      ImageParamBase64Processor settings) {
    return new MobileScriptApi(repository, gson, settings);
  }

  @Override
  public MobileScriptApi get() {
    // Every call builds a new MobileScriptApi. The repository, Gson and processor are shared only
    // if their providers return shared instances.
    return newInstance(repositoryProvider.get(), gsonProvider.get(), settingsProvider.get());
  }
}
