/*
 * Builds FallbackOutputCard objects, each constructed from the Android Resources taken from the
 * held provider at the moment get() runs.
 */
package com.zennetec.nowchat.ui.controls.inline.outputCard;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;


public final class FallbackOutputCard_Factory implements Factory<FallbackOutputCard> {
  private final Provider<Resources> resourcesProvider;

  public FallbackOutputCard_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public FallbackOutputCard get() {
    // Resolves Resources again on every call and returns a new card; nothing is cached in this
    // factory.
    return newInstance(resourcesProvider.get());
  }

  public static FallbackOutputCard_Factory create(Provider<Resources> resourcesProvider) {
    return new FallbackOutputCard_Factory(resourcesProvider);
  }

  /**
   * Takes a javax.inject provider and wraps it with Providers.asDaggerProvider before storing it.
   */
  public static FallbackOutputCard_Factory create(javax.inject.Provider<Resources> resourcesProvider) {
    return new FallbackOutputCard_Factory(Providers.asDaggerProvider(resourcesProvider));
  }

  public static FallbackOutputCard newInstance(Resources resources) {
    return new FallbackOutputCard(resources);
  }
}
