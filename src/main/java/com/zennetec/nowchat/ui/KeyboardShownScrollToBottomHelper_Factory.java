/*
 * Builds KeyboardShownScrollToBottomHelper objects around a KeyboardShownHelper, which is taken
 * from a stored provider when get() runs.
 */
package com.zennetec.nowchat.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class KeyboardShownScrollToBottomHelper_Factory implements Factory<KeyboardShownScrollToBottomHelper> {
  private final Provider<KeyboardShownHelper> keyboardShownHelperProvider;

  public KeyboardShownScrollToBottomHelper_Factory(
      Provider<KeyboardShownHelper> keyboardShownHelperProvider) {
    this.keyboardShownHelperProvider = keyboardShownHelperProvider;
  }

  @Override
  public KeyboardShownScrollToBottomHelper get() {
    // Each call asks the provider again, so whether two scroll helpers share one
    // KeyboardShownHelper depends on the provider. If the provider is KeyboardShownHelper_Factory,
    // each scroll helper gets its own, because that factory builds a new helper on every get().
    return newInstance(keyboardShownHelperProvider.get());
  }

  /**
   * Accepts a javax.inject provider and wraps it. The next overload takes a Dagger provider
   * unchanged.
   */
  public static KeyboardShownScrollToBottomHelper_Factory create(
      javax.inject.Provider<KeyboardShownHelper> keyboardShownHelperProvider) {
    return new KeyboardShownScrollToBottomHelper_Factory(Providers.asDaggerProvider(keyboardShownHelperProvider));
  }

  public static KeyboardShownScrollToBottomHelper_Factory create(
      Provider<KeyboardShownHelper> keyboardShownHelperProvider) {
    return new KeyboardShownScrollToBottomHelper_Factory(keyboardShownHelperProvider);
  }

  public static KeyboardShownScrollToBottomHelper newInstance(
      KeyboardShownHelper keyboardShownHelper) {
    return new KeyboardShownScrollToBottomHelper(keyboardShownHelper);
  }
}
