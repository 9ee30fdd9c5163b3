/*
 * Builds TableOutputTransformer objects from Android Resources: get asks the provider for
 * Resources and hands them to newInstance, which calls the constructor. The javax.inject create
 * overload wraps its argument, while the Dagger overload passes it straight to the constructor.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TableOutputTransformer_Factory implements Factory<TableOutputTransformer> {
  private final Provider<Resources> resourcesProvider;

  public TableOutputTransformer_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public TableOutputTransformer get() {
    // A new transformer is created each time; this factory keeps no instance.
    return newInstance(resourcesProvider.get());
  }

  public static TableOutputTransformer_Factory create(javax.inject.Provider<Resources> resourcesProvider) {
    return new TableOutputTransformer_Factory(Providers.asDaggerProvider(resourcesProvider));
  }

  public static TableOutputTransformer_Factory create(Provider<Resources> resourcesProvider) {
    return new TableOutputTransformer_Factory(resourcesProvider);
  }

  public static TableOutputTransformer newInstance(Resources resources) {
    return new TableOutputTransformer(resources);
  }
}
