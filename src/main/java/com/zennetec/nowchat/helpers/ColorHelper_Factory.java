/*
 * Builds ColorHelper objects by asking a ColorResolver provider for a resolver and passing it to
 * the ColorHelper constructor, so each get() call makes a new helper.
 */
package com.zennetec.nowchat.helpers;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ColorHelper_Factory implements Factory<ColorHelper> {
  private final Provider<ColorResolver> colorResolverProvider;

  public ColorHelper_Factory(Provider<ColorResolver> colorResolverProvider) {
    this.colorResolverProvider = colorResolverProvider;
  }

  @Override
  public ColorHelper get() {
    return newInstance(colorResolverProvider.get());
  }

  /**
   * Wraps a plain javax.inject provider with Providers.asDaggerProvider, so the factory stores one
   * provider type whichever kind the caller supplies.
   */
  public static ColorHelper_Factory create(
      javax.inject.Provider<ColorResolver> colorResolverProvider) {
    return new ColorHelper_Factory(Providers.asDaggerProvider(colorResolverProvider));
  }

  public static ColorHelper_Factory create(Provider<ColorResolver> colorResolverProvider) {
    return new ColorHelper_Factory(colorResolverProvider);
  }

  public static ColorHelper newInstance(ColorResolver colorResolver) {
    return new ColorHelper(colorResolver);
  }
}
