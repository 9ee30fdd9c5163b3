/*
 * Produces a new SystemErrorTransformer on every get call, passing it whatever Resources the
 * stored provider returns at that moment. The create overloads accept either a javax.inject or a
 * Dagger provider and convert the former with Providers.asDaggerProvider.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SystemErrorTransformer_Factory implements Factory<SystemErrorTransformer> {
  private final Provider<Resources> resourcesProvider;

  public SystemErrorTransformer_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public SystemErrorTransformer get() {
    // Resources are fetched per call, not cached in this factory.
    return newInstance(resourcesProvider.get());
  }

  public static SystemErrorTransformer_Factory create(javax.inject.Provider<Resources> resourcesProvider) {
    return new SystemErrorTransformer_Factory(Providers.asDaggerProvider(resourcesProvider));
  }

  public static SystemErrorTransformer_Factory create(Provider<Resources> resourcesProvider) {
    return new SystemErrorTransformer_Factory(resourcesProvider);
  }

  public static SystemErrorTransformer newInstance(Resources resources) {
    return new SystemErrorTransformer(resources);
  }
}
