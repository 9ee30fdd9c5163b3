/*
 * Builds ClientScriptLogger objects from five dependencies, which are held as providers rather
 * than values. Nothing is resolved when the factory is constructed. Each get() resolves all five
 * and hands them to newInstance, the one place that calls the ClientScriptLogger constructor.
 * create() and the public constructor are equivalent ways to build the factory.
 */
package com.zennetec.mobilesky.parameter.clientscript;

import android.content.Context;

import app.res.AppDispatchers;

import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.storage.SecureStorage;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * A provider creating instances of {@link ClientScriptLogger}.
 */
public final class ScriptSessionFactory implements Factory<ClientScriptLogger> {
  private final Provider<SecureStorage> storageProvider;

  private final Provider<Context> contextProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<AppDispatchers> dataProvider;

  private final Provider<EnvironmentManager> sdkProvider;

  public ScriptSessionFactory(Provider<SecureStorage> storageProvider,
          Provider<Context> contextProvider, Provider<IntentFactory> intentFactoryProvider,
          Provider<AppDispatchers> dataProvider, Provider<EnvironmentManager> sdkProvider) {
    this.storageProvider = storageProvider;
    this.contextProvider = contextProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.dataProvider = dataProvider;
    this.sdkProvider = sdkProvider;
  }

  @Override
  public ClientScriptLogger get() {
    // Providers are resolved on every call, so two get() calls produce two separate loggers even
    // when the dependencies behind the providers are shared.
    return newInstance(storageProvider.get(), contextProvider.get(), intentFactoryProvider.get(), dataProvider.get(), sdkProvider.get());
  }

  public static ScriptSessionFactory create(Provider<SecureStorage> storageProvider,
      Provider<Context> contextProvider, Provider<IntentFactory> intentFactoryProvider,
      Provider<AppDispatchers> databaseHelperProvider, Provider<EnvironmentManager> sdkProvider) {
    return
        new ScriptSessionFactory(storageProvider, contextProvider, intentFactoryProvider, databaseHelperProvider, sdkProvider);
  }

  /**
   * Static, so code that already holds the five values can build a logger without going through a
   * factory instance.
   */
  public static ClientScriptLogger newInstance(SecureStorage storage, Context context,
      IntentFactory intentFactory, AppDispatchers dataManager, EnvironmentManager sdk) {
    return new ClientScriptLogger(storage, context, intentFactory, dataManager, sdk);
  }
}
