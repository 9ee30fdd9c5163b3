/*
 * Supplies ImageOutputTransformer objects to Dagger from one Resources provider. get() resolves
 * the stored provider and hands the value to newInstance; the create overloads differ only in
 * whether the provider is first adapted from javax.inject.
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
public final class ImageOutputTransformer_Factory implements Factory<ImageOutputTransformer> {
  private final Provider<Resources> resourcesProvider;

  public ImageOutputTransformer_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ImageOutputTransformer get() {
    // Nothing is cached here, so every call builds a new transformer around the current Resources
    // value.
    return newInstance(resourcesProvider.get());
  }

  public static ImageOutputTransformer_Factory create(
      javax.inject.Provider<Resources> resourcesProvider) {
    return new ImageOutputTransformer_Factory(Providers.asDaggerProvider(resourcesProvider));
  }

  public static ImageOutputTransformer_Factory create(Provider<Resources> resourcesProvider) {
    return new ImageOutputTransformer_Factory(resourcesProvider);
  }

  public static ImageOutputTransformer newInstance(Resources resources) {
    return new ImageOutputTransformer(resources);
  }
}
