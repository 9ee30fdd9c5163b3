/*
 * Supplies SystemActionMessageTransformer objects built from Android Resources. Each get call
 * resolves the Resources provider and constructs a new transformer. One create overload wraps a
 * javax.inject provider with Providers.asDaggerProvider, and the other stores the Dagger provider
 * as given.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SystemActionMessageTransformer_Factory implements Factory<SystemActionMessageTransformer> {
  private final Provider<Resources> resourcesProvider;

  public SystemActionMessageTransformer_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public SystemActionMessageTransformer get() {
    // Goes through newInstance, so get and direct callers share one construction path.
    return newInstance(resourcesProvider.get());
  }

  public static SystemActionMessageTransformer_Factory create(
      javax.inject.Provider<Resources> resourcesProvider) {
    return new SystemActionMessageTransformer_Factory(Providers.asDaggerProvider(resourcesProvider));
  }

  public static SystemActionMessageTransformer_Factory create(
      Provider<Resources> resourcesProvider) {
    return new SystemActionMessageTransformer_Factory(resourcesProvider);
  }

  public static SystemActionMessageTransformer newInstance(Resources resources) {
    return new SystemActionMessageTransformer(resources);
  }
}
