/*
 * Supplies LinkTransformer objects to Dagger, each built around an Android Resources value. The
 * constructor and the create overloads only store the provider; the value is resolved in get() and
 * passed to newInstance.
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
public final class LinkTransformer_Factory implements Factory<LinkTransformer> {
  private final Provider<Resources> resourcesProvider;

  public LinkTransformer_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public LinkTransformer get() {
    return newInstance(resourcesProvider.get());
  }

  public static LinkTransformer_Factory create(
      javax.inject.Provider<Resources> resourcesProvider) {
    // Wrapping lets callers that hold plain javax.inject providers reach the Dagger-typed
    // constructor.
    return new LinkTransformer_Factory(Providers.asDaggerProvider(resourcesProvider));
  }

  public static LinkTransformer_Factory create(Provider<Resources> resourcesProvider) {
    return new LinkTransformer_Factory(resourcesProvider);
  }

  // Usable without Dagger when a Resources value is already at hand.
  public static LinkTransformer newInstance(Resources resources) {
    return new LinkTransformer(resources);
  }
}
