/*
 * Builds StringProviderImpl objects for dependency injection. The factory holds a provider of
 * Resources. On each get() it pulls a Resources value and hands it to newInstance, so every call
 * yields a new StringProviderImpl.
 */
package com.zennetec.nowchat.providers;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StringProviderImpl_Factory implements Factory<StringProviderImpl> {
  private final Provider<Resources> resourcesProvider;

  public StringProviderImpl_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public StringProviderImpl get() {
    return newInstance(resourcesProvider.get());
  }

  public static StringProviderImpl_Factory create(
      javax.inject.Provider<Resources> resourcesProvider) {
    // javax.inject providers are wrapped by Providers.asDaggerProvider, so both create overloads
    // end up storing the same Dagger Provider type.
    return new StringProviderImpl_Factory(Providers.asDaggerProvider(resourcesProvider));
  }

  public static StringProviderImpl_Factory create(Provider<Resources> resourcesProvider) {
    return new StringProviderImpl_Factory(resourcesProvider);
  }

  public static StringProviderImpl newInstance(Resources resources) {
    return new StringProviderImpl(resources);
  }
}
