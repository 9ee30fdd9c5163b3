/*
 * Builds ModalCabrilloPlugin instances for dependency injection from a Gson provider and a
 * ModalCabrilloCallback provider. The two create overloads differ only in provider type: the
 * javax.inject one first wraps each provider with Providers.asDaggerProvider. newInstance calls
 * the constructor directly with values already in hand.
 */
package com.zennetec.cabrillo;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ModalCabrilloPlugin_Factory implements Factory<ModalCabrilloPlugin> {
  private final Provider<Gson> gsonProvider;

  private final Provider<ModalCabrilloPlugin.ModalCabrilloCallback> modalCabrilloCallbackProvider;

  public ModalCabrilloPlugin_Factory(Provider<Gson> gsonProvider,
      Provider<ModalCabrilloPlugin.ModalCabrilloCallback> modalCabrilloCallbackProvider) {
    this.gsonProvider = gsonProvider;
    this.modalCabrilloCallbackProvider = modalCabrilloCallbackProvider;
  }

  @Override
  public ModalCabrilloPlugin get() {
    return newInstance(gsonProvider.get(), modalCabrilloCallbackProvider.get());
  }

  public static ModalCabrilloPlugin_Factory create(
      javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<ModalCabrilloPlugin.ModalCabrilloCallback> modalCabrilloCallbackProvider) {
    return new ModalCabrilloPlugin_Factory(Providers.asDaggerProvider(gsonProvider),
        Providers.asDaggerProvider(modalCabrilloCallbackProvider));
  }

  public static ModalCabrilloPlugin_Factory create(
      Provider<Gson> gsonProvider,
      Provider<ModalCabrilloPlugin.ModalCabrilloCallback> modalCabrilloCallbackProvider) {
    return new ModalCabrilloPlugin_Factory(gsonProvider, modalCabrilloCallbackProvider);
  }

  public static ModalCabrilloPlugin newInstance(Gson gson,
      ModalCabrilloPlugin.ModalCabrilloCallback modalCabrilloCallback) {
    return new ModalCabrilloPlugin(gson, modalCabrilloCallback);
  }
}
