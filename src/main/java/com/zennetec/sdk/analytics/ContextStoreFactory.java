/*
 * Dagger factory that builds a new LanguageResolver from the Android Context its provider
 * supplies, resolving that Context on every get.
 */
package com.zennetec.sdk.analytics;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextStoreFactory implements Factory<LanguageResolver> {
  private final Provider<Context> contextProvider;

  public ContextStoreFactory(final Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextStoreFactory create(final Provider<Context> contextProvider) {
    return new ContextStoreFactory(contextProvider);
  }

  /**
   * Static form for callers that already hold a Context.
   */
  public static LanguageResolver provide(final Context context) {
    return new LanguageResolver(context);
  }

  @Override
  public LanguageResolver get() {
    return provide(contextProvider.get());
  }
}
