/*
 * Dagger factory for CabrilloHomeButtonGeneratorHelper, which needs a Context and a Resources.
 * Each get() pulls both values from their providers, in that order, and passes them to the
 * constructor through newInstance.
 */
package com.zennetec.cabrillo;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CabrilloHomeButtonGeneratorHelper_Factory implements Factory<CabrilloHomeButtonGeneratorHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<Resources> resourcesProvider;

  public CabrilloHomeButtonGeneratorHelper_Factory(Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider) {
    this.contextProvider = contextProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public CabrilloHomeButtonGeneratorHelper get() {
    // Builds a new helper on every call and caches nothing.
    return newInstance(contextProvider.get(), resourcesProvider.get());
  }

  public static CabrilloHomeButtonGeneratorHelper_Factory create(Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider) {
    return new CabrilloHomeButtonGeneratorHelper_Factory(contextProvider, resourcesProvider);
  }

  public static CabrilloHomeButtonGeneratorHelper newInstance(Context context, Resources resources) {
    return new CabrilloHomeButtonGeneratorHelper(context, resources);
  }

  public static CabrilloHomeButtonGeneratorHelper_Factory create(
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Resources> resourcesProvider) {
    // Adapts each javax.inject provider to Dagger's Provider type, then delegates to the same
    // constructor as the other overload.
    return new CabrilloHomeButtonGeneratorHelper_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(resourcesProvider));
  }
}
