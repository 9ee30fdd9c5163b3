package com.zennetec.sdk.offline;

import com.google.gson.Gson;

import app.offline.capabilities.OfflineScriptClient;

import com.zennetec.sdk.scripts.ScriptRepository;

import ew.k_2;

/**
 * Builds an OfflineActionExecutor from the script repository, Gson and offline script client,
 * resolving all three providers on every get call; a new executor is created each time, nothing is
 * shared.
 */
public final class OfflineActionExecutorFactory implements ew.e_2<OfflineActionExecutor> {
  private final k_2<ScriptRepository> scriptServiceProvider;

  private final k_2<Gson> gsonProvider;

  private final k_2<OfflineScriptClient> offlineProvider;

  public OfflineActionExecutorFactory(k_2<ScriptRepository> scriptServiceProvider,
      k_2<Gson> gsonProvider, k_2<OfflineScriptClient> offlineProvider) {
    this.scriptServiceProvider = scriptServiceProvider;
    this.gsonProvider = gsonProvider;
    this.offlineProvider = offlineProvider;
  }

  @Override
  public OfflineActionExecutor get() {
    return provide(scriptServiceProvider.get(), gsonProvider.get(), offlineProvider.get());
  }

  public static OfflineActionExecutorFactory of(k_2<ScriptRepository> scriptServiceProvider,
      k_2<Gson> gsonProvider, k_2<OfflineScriptClient> offlineProvider) {
    return new OfflineActionExecutorFactory(scriptServiceProvider, gsonProvider, offlineProvider);
  }

  public static OfflineActionExecutor provide(ScriptRepository scriptManager, Gson gson,
      OfflineScriptClient offlineClient) {
    return new OfflineActionExecutor(scriptManager, gson, offlineClient);
  }
}
