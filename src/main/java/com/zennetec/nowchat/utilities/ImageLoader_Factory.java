/*
 * Supplies ImageLoader objects to Dagger by combining three providers: a Picasso instance,
 * UrlUtils and Android Resources. Each get() resolves all three in constructor order and hands
 * them to newInstance, so get() and direct callers share one way of building the loader.
 */
package com.zennetec.nowchat.utilities;

import android.content.res.Resources;

import com.zennetec.nowchat.helpers.UrlUtils;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ImageLoader_Factory implements Factory<ImageLoader> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<UrlUtils> urlUtilsProvider;

  private final Provider<Resources> resourcesProvider;

  public ImageLoader_Factory(Provider<Picasso> picassoProvider, Provider<UrlUtils> urlUtilsProvider,
      Provider<Resources> resourcesProvider) {
    this.picassoProvider = picassoProvider;
    this.urlUtilsProvider = urlUtilsProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ImageLoader get() {
    // The arguments must stay in the order picasso, urlUtils, resources, which is the order the
    // ImageLoader constructor takes them.
    return newInstance(picassoProvider.get(), urlUtilsProvider.get(), resourcesProvider.get());
  }

  public static ImageLoader_Factory create(javax.inject.Provider<Picasso> picassoProvider,
      javax.inject.Provider<UrlUtils> urlUtilsProvider,
      javax.inject.Provider<Resources> resourcesProvider) {
    // Each javax.inject provider is adapted on its own with Providers.asDaggerProvider before it
    // is stored.
    return new ImageLoader_Factory(Providers.asDaggerProvider(picassoProvider),
        Providers.asDaggerProvider(urlUtilsProvider), Providers.asDaggerProvider(resourcesProvider));
  }

  public static ImageLoader_Factory create(Provider<Picasso> picassoProvider,
      Provider<UrlUtils> urlUtilsProvider, Provider<Resources> resourcesProvider) {
    return new ImageLoader_Factory(picassoProvider, urlUtilsProvider, resourcesProvider);
  }

  /**
   * Skips the providers entirely; callers pass objects they already have.
   */
  public static ImageLoader newInstance(Picasso picasso, UrlUtils urlUtils, Resources resources) {
    return new ImageLoader(picasso, urlUtils, resources);
  }
}
