/*
 * Supplies SeparatorTransformer objects to Dagger from one Resources provider. The factory stores
 * the provider, and get() resolves it and passes the value to newInstance, which only calls the
 * constructor.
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
public final class SeparatorTransformer_Factory implements Factory<SeparatorTransformer> {
  private final Provider<Resources> resourcesProvider;

  public SeparatorTransformer_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public SeparatorTransformer get() {
    return newInstance(resourcesProvider.get());
  }

  public static SeparatorTransformer_Factory create(
      javax.inject.Provider<Resources> resourcesProvider) {
    // Both create overloads produce the same kind of factory; this one first adapts a javax.inject
    // provider to Dagger's type.
    return new SeparatorTransformer_Factory(Providers.asDaggerProvider(resourcesProvider));
  }

  public static SeparatorTransformer_Factory create(Provider<Resources> resourcesProvider) {
    return new SeparatorTransformer_Factory(resourcesProvider);
  }

  public static SeparatorTransformer newInstance(Resources resources) {
    return new SeparatorTransformer(resources);
  }
}
