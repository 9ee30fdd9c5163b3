/*
 * Dagger factory that builds a new ElapsedTimer from the TimeSource its provider resolves on each
 * get call.
 */
package com.zennetec.sdk.analytics;

import com.zennetec.sdk.utils.TimeSource;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResourceProviderFactory implements Factory<ElapsedTimer> {
  private final Provider<TimeSource> provider;

  public ResourceProviderFactory(final Provider<TimeSource> provider) {
    this.provider = provider;
  }

  public static ResourceProviderFactory create(final Provider<TimeSource> provider) {
    return new ResourceProviderFactory(provider);
  }

  /**
   * The timer receives the TimeSource instance as it is; no other setup happens here.
   */
  public static ElapsedTimer provide(final TimeSource timeSource) {
    return new ElapsedTimer(timeSource);
  }

  @Override
  public ElapsedTimer get() {
    return provide(provider.get());
  }
}
