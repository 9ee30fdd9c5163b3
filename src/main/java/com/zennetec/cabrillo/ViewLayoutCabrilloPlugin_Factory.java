/*
 * Builds ViewLayoutCabrilloPlugin instances for dependency injection from a Gson provider and a
 * ViewLayoutCabrilloCallback provider. The javax.inject create overload wraps both providers with
 * Providers.asDaggerProvider, while the other stores them as given. newInstance calls the
 * constructor with values already in hand.
 */
package com.zennetec.cabrillo;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ViewLayoutCabrilloPlugin_Factory implements Factory<ViewLayoutCabrilloPlugin> {
  private final Provider<Gson> gsonProvider;

  private final Provider<ViewLayoutCabrilloPlugin.ViewLayoutCabrilloCallback> callbackProvider;

  public ViewLayoutCabrilloPlugin_Factory(Provider<Gson> gsonProvider,
      Provider<ViewLayoutCabrilloPlugin.ViewLayoutCabrilloCallback> callbackProvider) {
    this.gsonProvider = gsonProvider;
    this.callbackProvider = callbackProvider;
  }

  @Override
  public ViewLayoutCabrilloPlugin get() {
    // Every call asks both providers again and returns a new plugin; the factory keeps no
    // instance.
    return newInstance(gsonProvider.get(), callbackProvider.get());
  }

  public static ViewLayoutCabrilloPlugin_Factory create(javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<ViewLayoutCabrilloPlugin.ViewLayoutCabrilloCallback> callbackProvider) {
    return new ViewLayoutCabrilloPlugin_Factory(Providers.asDaggerProvider(gsonProvider),
        Providers.asDaggerProvider(callbackProvider));
  }

  public static ViewLayoutCabrilloPlugin_Factory create(Provider<Gson> gsonProvider,
      Provider<ViewLayoutCabrilloPlugin.ViewLayoutCabrilloCallback> callbackProvider) {
    return new ViewLayoutCabrilloPlugin_Factory(gsonProvider, callbackProvider);
  }

  /**
   * Arguments follow the constructor order, with Gson first and then the callback.
   */
  public static ViewLayoutCabrilloPlugin newInstance(Gson gson,
      ViewLayoutCabrilloPlugin.ViewLayoutCabrilloCallback callback) {
    return new ViewLayoutCabrilloPlugin(gson, callback);
  }
}
