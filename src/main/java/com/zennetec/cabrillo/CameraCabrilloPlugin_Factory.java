/*
 * Creates CameraCabrilloPlugin objects for Dagger: the callback is passed to the constructor,
 * while the CabrilloBridge is set afterwards on the plugin's injected field through
 * CameraCabrilloPlugin_MembersInjector.
 */
package com.zennetec.cabrillo;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CameraCabrilloPlugin_Factory implements Factory<CameraCabrilloPlugin> {
  private final Provider<CameraCabrilloPlugin.CameraCabrilloCallback> callbackProvider;

  private final Provider<CabrilloBridge> cabrilloBridgeProvider;

  public CameraCabrilloPlugin_Factory(
      Provider<CameraCabrilloPlugin.CameraCabrilloCallback> callbackProvider,
      Provider<CabrilloBridge> cabrilloBridgeProvider) {
    this.callbackProvider = callbackProvider;
    this.cabrilloBridgeProvider = cabrilloBridgeProvider;
  }

  @Override
  public CameraCabrilloPlugin get() {
    // Each get() builds a new plugin and takes the callback from its provider right away.
    CameraCabrilloPlugin instance = new CameraCabrilloPlugin(callbackProvider.get());
    // The bridge is wrapped in DoubleCheck.lazy, so its provider is not called until the plugin
    // first calls get() on the Lazy, and that first value is then reused.
    CameraCabrilloPlugin_MembersInjector.injectCabrilloBridge(
        instance, DoubleCheck.lazy(cabrilloBridgeProvider));
    return instance;
  }

  public static CameraCabrilloPlugin_Factory create(
      javax.inject.Provider<CameraCabrilloPlugin.CameraCabrilloCallback> callbackProvider,
      javax.inject.Provider<CabrilloBridge> cabrilloBridgeProvider) {
    return new CameraCabrilloPlugin_Factory(
        Providers.asDaggerProvider(callbackProvider), Providers.asDaggerProvider(cabrilloBridgeProvider));
  }

  public static CameraCabrilloPlugin_Factory create(
      Provider<CameraCabrilloPlugin.CameraCabrilloCallback> callbackProvider,
      Provider<CabrilloBridge> cabrilloBridgeProvider) {
    return new CameraCabrilloPlugin_Factory(callbackProvider, cabrilloBridgeProvider);
  }

  /**
   * Runs only the constructor; the cabrilloBridge field is left unset.
   */
  public static CameraCabrilloPlugin newInstance(
      CameraCabrilloPlugin.CameraCabrilloCallback arg0) {
    return new CameraCabrilloPlugin(arg0);
  }
}
