/*
 * Dagger factory that builds a new CabrilloButtonIcons from a Context. The Context is taken from
 * its provider at each get() call. The second create overload wraps a javax.inject provider as
 * Dagger's Provider type.
 */
package com.zennetec.cabrillo;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CabrilloButtonIcons_Factory implements Factory<CabrilloButtonIcons> {
  private final Provider<Context> contextProvider;

  public CabrilloButtonIcons_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CabrilloButtonIcons get() {
    // Nothing is cached, so each call constructs a fresh instance.
    return newInstance(contextProvider.get());
  }

  public static CabrilloButtonIcons_Factory create(Provider<Context> contextProvider) {
    return new CabrilloButtonIcons_Factory(contextProvider);
  }

  public static CabrilloButtonIcons newInstance(Context context) {
    return new CabrilloButtonIcons(context);
  }

  public static CabrilloButtonIcons_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new CabrilloButtonIcons_Factory(Providers.asDaggerProvider(contextProvider));
  }
}
