/*
 * Supplies MessageCabrilloPlugin objects for Dagger, constructing a new plugin on each get() with
 * a callback taken from the provider.
 */
package com.zennetec.cabrillo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MessageCabrilloPlugin_Factory implements Factory<MessageCabrilloPlugin> {
  private final Provider<MessageCabrilloPlugin.MessageCabrilloCallback> callbackProvider;

  public MessageCabrilloPlugin_Factory(
      Provider<MessageCabrilloPlugin.MessageCabrilloCallback> callbackProvider) {
    this.callbackProvider = callbackProvider;
  }

  @Override
  public MessageCabrilloPlugin get() {
    return new MessageCabrilloPlugin(callbackProvider.get());
  }

  /**
   * Adapts a javax.inject provider with Providers.asDaggerProvider; the overload below takes
   * Dagger's own provider unchanged.
   */
  public static MessageCabrilloPlugin_Factory create(
      javax.inject.Provider<MessageCabrilloPlugin.MessageCabrilloCallback> callbackProvider) {
    return new MessageCabrilloPlugin_Factory(Providers.asDaggerProvider(callbackProvider));
  }

  public static MessageCabrilloPlugin_Factory create(
      Provider<MessageCabrilloPlugin.MessageCabrilloCallback> callbackProvider) {
    return new MessageCabrilloPlugin_Factory(callbackProvider);
  }

  /**
   * Calls the package-private constructor directly, which is possible because this factory is in
   * the same package.
   */
  public static MessageCabrilloPlugin newInstance(
      MessageCabrilloPlugin.MessageCabrilloCallback arg0) {
    return new MessageCabrilloPlugin(arg0);
  }
}
