/*
 * Supplies CustomTransformer objects to Dagger from a single Resources provider. Either create
 * overload stores the provider, and get() reads it and passes the value to newInstance, which just
 * calls the constructor.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CustomTransformer_Factory implements Factory<CustomTransformer> {
  private final Provider<Resources> resourcesProvider;

  public CustomTransformer_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public CustomTransformer get() {
    return newInstance(resourcesProvider.get());
  }

  public static CustomTransformer_Factory create(
      javax.inject.Provider<Resources> resourcesProvider) {
    // Adapts the javax.inject provider to Dagger's Provider type, so both overloads end up storing
    // the same kind of field.
    return new CustomTransformer_Factory(Providers.asDaggerProvider(resourcesProvider));
  }

  public static CustomTransformer_Factory create(Provider<Resources> resourcesProvider) {
    return new CustomTransformer_Factory(resourcesProvider);
  }

  public static CustomTransformer newInstance(Resources resources) {
    return new CustomTransformer(resources);
  }
}
