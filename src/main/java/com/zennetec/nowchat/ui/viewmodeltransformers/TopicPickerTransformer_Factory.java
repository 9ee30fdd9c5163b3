/*
 * Yields a new TopicPickerTransformer on each get call, built from Android Resources and a Moshi
 * instance taken from the stored providers. Resources are resolved first and Moshi second, then
 * both are passed to newInstance, which is the one constructor call. Of the two create overloads,
 * the javax.inject version wraps both providers with Providers.asDaggerProvider, and the Dagger
 * version stores them unchanged.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TopicPickerTransformer_Factory implements Factory<TopicPickerTransformer> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<Moshi> moshiProvider;

  public TopicPickerTransformer_Factory(Provider<Resources> resourcesProvider,
      Provider<Moshi> moshiProvider) {
    this.resourcesProvider = resourcesProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public TopicPickerTransformer get() {
    // Both providers are queried on each call, so shared instances depend only on how the
    // providers are scoped.
    return newInstance(resourcesProvider.get(), moshiProvider.get());
  }

  public static TopicPickerTransformer_Factory create(javax.inject.Provider<Resources> resourcesProvider,
      javax.inject.Provider<Moshi> moshiProvider) {
    return new TopicPickerTransformer_Factory(Providers.asDaggerProvider(resourcesProvider), Providers.asDaggerProvider(moshiProvider));
  }

  public static TopicPickerTransformer_Factory create(Provider<Resources> resourcesProvider,
      Provider<Moshi> moshiProvider) {
    return new TopicPickerTransformer_Factory(resourcesProvider, moshiProvider);
  }

  /**
   * Direct construction path for callers that already hold Resources and Moshi.
   */
  public static TopicPickerTransformer newInstance(Resources resources, Moshi moshi) {
    return new TopicPickerTransformer(resources, moshi);
  }
}
