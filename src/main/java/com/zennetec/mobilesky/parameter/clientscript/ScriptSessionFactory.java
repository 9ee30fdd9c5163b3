package com.zennetec.mobilesky.parameter.clientscript;

import android.content.Context;

import app.res.AppDispatchers;

import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.storage.SecureStorage;

import ew.e_2;
import ew.k_2;

/**
 * A provider creating instances of {@link ClientScriptLogger}.
 */
public final class ScriptSessionFactory implements e_2<ClientScriptLogger> {
  private final k_2<SecureStorage> storageProvider;

  private final k_2<Context> contextProvider;

  private final k_2<IntentFactory> intentFactoryProvider;

  private final k_2<AppDispatchers> dataProvider;

  private final k_2<EnvironmentManager> sdkProvider;

  /**
   * Keeps the providers rather than their values so dependencies are resolved lazily, only when
   * get() is called.
   */
  public ScriptSessionFactory(k_2<SecureStorage> storageProvider,
          k_2<Context> contextProvider, k_2<IntentFactory> intentFactoryProvider,
          k_2<AppDispatchers> dataProvider, k_2<EnvironmentManager> sdkProvider) {
    this.storageProvider = storageProvider;
    this.contextProvider = contextProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.dataProvider = dataProvider;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public ClientScriptLogger get() {
    // Each call pulls a fresh value from every provider, so the logger gets whatever scope those
    // providers were bound with; nothing is cached here.
    return newInstance(storageProvider.get(), contextProvider.get(), intentFactoryProvider.get(), dataProvider.get(), sdkProvider.get());
  }

  public static ScriptSessionFactory create(k_2<SecureStorage> storageProvider,
      k_2<Context> contextProvider, k_2<IntentFactory> intentFactoryProvider,
      k_2<AppDispatchers> databaseHelperProvider, k_2<EnvironmentManager> sdkProvider) {
    return
        new ScriptSessionFactory(storageProvider, contextProvider, intentFactoryProvider, databaseHelperProvider, sdkProvider);
  }

  /**
   * Static entry point used by get(); it passes its arguments straight to the constructor in the
   * same order.
   */
  public static ClientScriptLogger newInstance(SecureStorage storage, Context context,
      IntentFactory intentFactory, AppDispatchers dataManager, EnvironmentManager sdk) {
    return new ClientScriptLogger(storage, context, intentFactory, dataManager, sdk);
  }
}
