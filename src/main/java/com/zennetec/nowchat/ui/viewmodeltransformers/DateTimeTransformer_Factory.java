/*
 * Supplies DateTimeTransformer objects to Dagger from a Resources provider and a Moshi provider.
 * The two create overloads differ only in whether the providers still need adapting from
 * javax.inject. get() resolves both providers in constructor order and delegates to newInstance,
 * which builds the transformer directly from values a caller already has.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DateTimeTransformer_Factory implements Factory<DateTimeTransformer> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<Moshi> moshiProvider;

  public DateTimeTransformer_Factory(Provider<Resources> resourcesProvider,
      Provider<Moshi> moshiProvider) {
    this.resourcesProvider = resourcesProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public DateTimeTransformer get() {
    // No instance is cached here; a new DateTimeTransformer is built on each call.
    return newInstance(resourcesProvider.get(), moshiProvider.get());
  }

  public static DateTimeTransformer_Factory create(
      javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<Moshi> moshiProvider) {
    return new DateTimeTransformer_Factory(Providers.asDaggerProvider(resourcesProvider), Providers.asDaggerProvider(moshiProvider));
  }

  public static DateTimeTransformer_Factory create(Provider<Resources> resourcesProvider,
      Provider<Moshi> moshiProvider) {
    return new DateTimeTransformer_Factory(resourcesProvider, moshiProvider);
  }

  public static DateTimeTransformer newInstance(Resources resources, Moshi moshi) {
    return new DateTimeTransformer(resources, moshi);
  }
}
