/*
 * Supplies Android's ConnectivityManager by passing a Context from its provider to
 * AppModule.getConnectivityManager, with a null check on the result. Nothing is cached here, so
 * each get() repeats the module call.
 */
package app.di5;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public ConnectivityManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ConnectivityManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new ConnectivityManagerFactory(module, contextProvider);
  }

  public static ConnectivityManager provideConnectivityManager(AppModule module,
      Context context) {
    // A null ConnectivityManager from the module causes NullPointerException here instead of a
    // null injection.
    return Preconditions.checkNotNullFromProvides(module.getConnectivityManager(context));
  }

  @Override
  public ConnectivityManager get() {
    return provideConnectivityManager(module, contextProvider.get());
  }
}
