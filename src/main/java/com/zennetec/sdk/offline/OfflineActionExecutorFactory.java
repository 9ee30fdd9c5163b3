/*
 * Dagger factory for OfflineActionExecutor. get() resolves all three providers on every call and
 * builds a new executor each time. of() wraps providers in a factory, and provide() builds an
 * executor directly from ready values.
 */
package com.zennetec.sdk.offline;

import com.google.gson.Gson;

import app.offline.capabilities.OfflineScriptClient;

import com.zennetec.sdk.scripts.ScriptRepository;

import dagger.internal.Provider;

public final class OfflineActionExecutorFactory implements dagger.internal.Factory<OfflineActionExecutor> {
  private final Provider<ScriptRepository> scriptServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OfflineScriptClient> offlineProvider;

  public OfflineActionExecutorFactory(Provider<ScriptRepository> scriptServiceProvider,
      Provider<Gson> gsonProvider, Provider<OfflineScriptClient> offlineProvider) {
    this.scriptServiceProvider = scriptServiceProvider;
    this.gsonProvider = gsonProvider;
    this.offlineProvider = offlineProvider;
  }

  @Override
  public OfflineActionExecutor get() {
    // No caching happens here, so each get() gives a separate executor with whatever instances the
    // providers return at that moment.
    return provide(scriptServiceProvider.get(), gsonProvider.get(), offlineProvider.get());
  }

  public static OfflineActionExecutorFactory of(Provider<ScriptRepository> scriptServiceProvider,
      Provider<Gson> gsonProvider, Provider<OfflineScriptClient> offlineProvider) {
    return new OfflineActionExecutorFactory(scriptServiceProvider, gsonProvider, offlineProvider);
  }

  /**
   * Static so that generated component code can call the package-private constructor without going
   * through a factory instance.
   */
  public static OfflineActionExecutor provide(ScriptRepository scriptManager, Gson gson,
      OfflineScriptClient offlineClient) {
    return new OfflineActionExecutor(scriptManager, gson, offlineClient);
  }
}
