/*
 * Builds NowAppCabrilloPlugin instances for dependency injection from three providers: a
 * NowAppCabrilloPluginCallback, a ReAuthUseCase and a
 * NowAppCabrilloPluginContextPropertiesProvider. get resolves all three and passes them by
 * position to the plugin's constructor through newInstance. The two create overloads differ only
 * in provider type, and the javax.inject one wraps each provider with Providers.asDaggerProvider.
 */
package com.zennetec.cabrillo;

import com.zennetec.cabrillo.reAuth.ReAuthUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NowAppCabrilloPlugin_Factory implements Factory<NowAppCabrilloPlugin> {
  private final Provider<NowAppCabrilloPlugin.NowAppCabrilloPluginCallback> nowAppCabrilloPluginCallbackProvider;

  private final Provider<ReAuthUseCase> reAuthUseCaseProvider;

  /**
   * Although its type name ends in Provider, calling get on this field yields the
   * NowAppCabrilloPluginContextPropertiesProvider object itself, and that object is what the
   * constructor receives.
   */
  private final Provider<NowAppCabrilloPlugin.NowAppCabrilloPluginContextPropertiesProvider> nowAppCabrilloPluginContextPropertiesProvider;

  public NowAppCabrilloPlugin_Factory(
      Provider<NowAppCabrilloPlugin.NowAppCabrilloPluginCallback> nowAppCabrilloPluginCallbackProvider,
      Provider<ReAuthUseCase> reAuthUseCaseProvider,
      Provider<NowAppCabrilloPlugin.NowAppCabrilloPluginContextPropertiesProvider> nowAppCabrilloPluginContextPropertiesProvider) {
    this.nowAppCabrilloPluginCallbackProvider = nowAppCabrilloPluginCallbackProvider;
    this.reAuthUseCaseProvider = reAuthUseCaseProvider;
    this.nowAppCabrilloPluginContextPropertiesProvider = nowAppCabrilloPluginContextPropertiesProvider;
  }

  @Override
  public NowAppCabrilloPlugin get() {
    // Every call resolves all three providers again and builds a new plugin; nothing is cached
    // here.
    return newInstance(nowAppCabrilloPluginCallbackProvider.get(), reAuthUseCaseProvider.get(), nowAppCabrilloPluginContextPropertiesProvider.get());
  }

  public static NowAppCabrilloPlugin_Factory create(
      javax.inject.Provider<NowAppCabrilloPlugin.NowAppCabrilloPluginCallback> nowAppCabrilloPluginCallbackProvider,
      javax.inject.Provider<ReAuthUseCase> reAuthUseCaseProvider,
      javax.inject.Provider<NowAppCabrilloPlugin.NowAppCabrilloPluginContextPropertiesProvider> nowAppCabrilloPluginContextPropertiesProvider) {
    // Each javax.inject provider is wrapped before it is stored, so the fields always hold
    // dagger.internal.Provider values.
    return new NowAppCabrilloPlugin_Factory(Providers.asDaggerProvider(nowAppCabrilloPluginCallbackProvider), Providers.asDaggerProvider(reAuthUseCaseProvider), Providers.asDaggerProvider(nowAppCabrilloPluginContextPropertiesProvider));
  }

  public static NowAppCabrilloPlugin_Factory create(
      Provider<NowAppCabrilloPlugin.NowAppCabrilloPluginCallback> nowAppCabrilloPluginCallbackProvider,
      Provider<ReAuthUseCase> reAuthUseCaseProvider,
      Provider<NowAppCabrilloPlugin.NowAppCabrilloPluginContextPropertiesProvider> nowAppCabrilloPluginContextPropertiesProvider) {
    return new NowAppCabrilloPlugin_Factory(nowAppCabrilloPluginCallbackProvider, reAuthUseCaseProvider, nowAppCabrilloPluginContextPropertiesProvider);
  }

  /**
   * Arguments go in the order callback, reAuthUseCase, contextPropertiesProvider, matching the
   * constructor.
   */
  public static NowAppCabrilloPlugin newInstance(NowAppCabrilloPlugin.NowAppCabrilloPluginCallback callback,
      ReAuthUseCase reAuthUseCase,
      NowAppCabrilloPlugin.NowAppCabrilloPluginContextPropertiesProvider contextPropertiesProvider) {
    return new NowAppCabrilloPlugin(callback, reAuthUseCase, contextPropertiesProvider);
  }
}
