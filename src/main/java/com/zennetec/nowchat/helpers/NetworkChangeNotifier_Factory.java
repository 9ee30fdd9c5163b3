/*
 * Produces NetworkChangeNotifier objects from an Android Context taken from the app-context
 * provider, building a new notifier on each get() call.
 */
package com.zennetec.nowchat.helpers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NetworkChangeNotifier_Factory implements Factory<NetworkChangeNotifier> {
  /**
   * Holds the provider rather than the Context, so the context is read only when get() runs.
   */
  private final Provider<Context> appContextProvider;

  public NetworkChangeNotifier_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public NetworkChangeNotifier get() {
    return newInstance(appContextProvider.get());
  }

  /**
   * javax.inject providers are adapted with Providers.asDaggerProvider before they are stored.
   */
  public static NetworkChangeNotifier_Factory create(
      javax.inject.Provider<Context> appContextProvider) {
    return new NetworkChangeNotifier_Factory(Providers.asDaggerProvider(appContextProvider));
  }

  public static NetworkChangeNotifier_Factory create(Provider<Context> appContextProvider) {
    return new NetworkChangeNotifier_Factory(appContextProvider);
  }

  public static NetworkChangeNotifier newInstance(Context appContext) {
    return new NetworkChangeNotifier(appContext);
  }
}
