/*
 * Builds FlowControlCabrilloPlugin objects for Dagger from a Gson provider and a callback
 * provider, asking both for a value on each get() and constructing a new plugin every time.
 */
package com.zennetec.cabrillo;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FlowControlCabrilloPlugin_Factory
    implements Factory<FlowControlCabrilloPlugin> {
  private final Provider<Gson> gsonProvider;

  private final Provider<FlowControlCabrilloPlugin.FlowControlCabrilloCallback>
      flowControlCabrilloCallbackProvider;

  public FlowControlCabrilloPlugin_Factory(
      Provider<Gson> gsonProvider,
      Provider<FlowControlCabrilloPlugin.FlowControlCabrilloCallback>
          flowControlCabrilloCallbackProvider) {
    this.gsonProvider = gsonProvider;
    this.flowControlCabrilloCallbackProvider = flowControlCabrilloCallbackProvider;
  }

  @Override
  public FlowControlCabrilloPlugin get() {
    // Gson comes first, then the callback, matching the constructor.
    return new FlowControlCabrilloPlugin(
        gsonProvider.get(), flowControlCabrilloCallbackProvider.get());
  }

  /**
   * Accepts javax.inject providers and adapts each with Providers.asDaggerProvider, so both create
   * overloads yield the same kind of factory.
   */
  public static FlowControlCabrilloPlugin_Factory create(
      javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<FlowControlCabrilloPlugin.FlowControlCabrilloCallback>
          flowControlCabrilloCallbackProvider) {
    return new FlowControlCabrilloPlugin_Factory(
        Providers.asDaggerProvider(gsonProvider),
        Providers.asDaggerProvider(flowControlCabrilloCallbackProvider));
  }

  /**
   * Uses Dagger's own providers as given.
   */
  public static FlowControlCabrilloPlugin_Factory create(
      Provider<Gson> gsonProvider,
      Provider<FlowControlCabrilloPlugin.FlowControlCabrilloCallback>
          flowControlCabrilloCallbackProvider) {
    return new FlowControlCabrilloPlugin_Factory(gsonProvider, flowControlCabrilloCallbackProvider);
  }

  /**
   * Builds a plugin straight from a Gson and a callback, with no providers involved.
   */
  public static FlowControlCabrilloPlugin newInstance(
      Gson arg0, FlowControlCabrilloPlugin.FlowControlCabrilloCallback arg1) {
    return new FlowControlCabrilloPlugin(arg0, arg1);
  }
}
