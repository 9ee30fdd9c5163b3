/*
 * Supplies DynamicLoaderTransformer objects to Dagger, needing only Android Resources. The factory
 * keeps one provider, resolves it inside get() and forwards the value to newInstance, whose only
 * job is the constructor call.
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
public final class DynamicLoaderTransformer_Factory implements Factory<DynamicLoaderTransformer> {
  private final Provider<Resources> resourcesProvider;

  public DynamicLoaderTransformer_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public DynamicLoaderTransformer get() {
    // Resources is fetched at each get(), not when the factory is built, so the factory can exist
    // before any Resources value is requested.
    return newInstance(resourcesProvider.get());
  }

  public static DynamicLoaderTransformer_Factory create(
      javax.inject.Provider<Resources> resourcesProvider) {
    return new DynamicLoaderTransformer_Factory(Providers.asDaggerProvider(resourcesProvider));
  }

  public static DynamicLoaderTransformer_Factory create(Provider<Resources> resourcesProvider) {
    return new DynamicLoaderTransformer_Factory(resourcesProvider);
  }

  public static DynamicLoaderTransformer newInstance(Resources resources) {
    return new DynamicLoaderTransformer(resources);
  }
}
