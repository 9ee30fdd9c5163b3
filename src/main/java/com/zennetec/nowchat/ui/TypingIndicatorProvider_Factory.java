/*
 * Builds TypingIndicatorProvider objects that receive the Boolean provider itself rather than its
 * value, so this factory never reads the flag.
 */
package com.zennetec.nowchat.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TypingIndicatorProvider_Factory implements Factory<TypingIndicatorProvider> {
  private final Provider<Boolean> isLlmProvider;

  public TypingIndicatorProvider_Factory(Provider<Boolean> isLlmProvider) {
    this.isLlmProvider = isLlmProvider;
  }

  @Override
  public TypingIndicatorProvider get() {
    // Passing the provider unresolved lets the indicator read the flag later, possibly more than
    // once, and see whatever the provider returns at that time. This compiles because the Dagger
    // provider type here can be used where a javax.inject provider is expected.
    return newInstance(isLlmProvider);
  }

  public static TypingIndicatorProvider_Factory create(javax.inject.Provider<Boolean> isLlmProvider) {
    return new TypingIndicatorProvider_Factory(Providers.asDaggerProvider(isLlmProvider));
  }

  public static TypingIndicatorProvider_Factory create(Provider<Boolean> isLlmProvider) {
    return new TypingIndicatorProvider_Factory(isLlmProvider);
  }

  public static TypingIndicatorProvider newInstance(javax.inject.Provider<Boolean> isLlmProvider) {
    return new TypingIndicatorProvider(isLlmProvider);
  }
}
