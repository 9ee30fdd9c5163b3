/*
 * Sets the Lazy<CabrilloBridge> field on a CameraCabrilloPlugin whose constructor has already run.
 */
package com.zennetec.cabrillo;

import dagger.Lazy;
import dagger.MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CameraCabrilloPlugin_MembersInjector
    implements MembersInjector<CameraCabrilloPlugin> {
  private final Provider<CabrilloBridge> cabrilloBridgeProvider;

  public CameraCabrilloPlugin_MembersInjector(Provider<CabrilloBridge> cabrilloBridgeProvider) {
    this.cabrilloBridgeProvider = cabrilloBridgeProvider;
  }

  @Override
  public void injectMembers(CameraCabrilloPlugin instance) {
    // Each call wraps the provider in a new DoubleCheck.lazy, so two injected plugins never share
    // one Lazy.
    injectCabrilloBridge(instance, DoubleCheck.lazy(cabrilloBridgeProvider));
  }

  public static MembersInjector<CameraCabrilloPlugin> create(
      Provider<CabrilloBridge> cabrilloBridgeProvider) {
    return new CameraCabrilloPlugin_MembersInjector(cabrilloBridgeProvider);
  }

  public static MembersInjector<CameraCabrilloPlugin> create(
      javax.inject.Provider<CabrilloBridge> cabrilloBridgeProvider) {
    return new CameraCabrilloPlugin_MembersInjector(Providers.asDaggerProvider(cabrilloBridgeProvider));
  }

  /**
   * Writes the package-private field directly, which works because this class sits in the same
   * package as the plugin.
   */
  public static void injectCabrilloBridge(
      CameraCabrilloPlugin instance, Lazy<CabrilloBridge> cabrilloBridge) {
    instance.cabrilloBridge = cabrilloBridge;
  }
}
