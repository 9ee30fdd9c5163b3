/*
 * Builds NavigationCabrilloPlugin instances for dependency injection from a provider of
 * NavigationCabrilloCallback. The javax.inject create overload wraps that provider with
 * Providers.asDaggerProvider, and newInstance takes a callback already in hand.
 */
package com.zennetec.cabrillo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NavigationCabrilloPlugin_Factory implements Factory<NavigationCabrilloPlugin> {
  private final Provider<NavigationCabrilloPlugin.NavigationCabrilloCallback> callbackProvider;

  public NavigationCabrilloPlugin_Factory(
      Provider<NavigationCabrilloPlugin.NavigationCabrilloCallback> callbackProvider) {
    this.callbackProvider = callbackProvider;
  }

  @Override
  public NavigationCabrilloPlugin get() {
    // Each call fetches the callback again and returns a new plugin; this factory caches nothing.
    return newInstance(callbackProvider.get());
  }

  public static NavigationCabrilloPlugin_Factory create(
      javax.inject.Provider<NavigationCabrilloPlugin.NavigationCabrilloCallback> callbackProvider) {
    return new NavigationCabrilloPlugin_Factory(Providers.asDaggerProvider(callbackProvider));
  }

  public static NavigationCabrilloPlugin_Factory create(
      Provider<NavigationCabrilloPlugin.NavigationCabrilloCallback> callbackProvider) {
    return new NavigationCabrilloPlugin_Factory(callbackProvider);
  }

  public static NavigationCabrilloPlugin newInstance(
      NavigationCabrilloPlugin.NavigationCabrilloCallback callback) {
    return new NavigationCabrilloPlugin(callback);
  }
}
