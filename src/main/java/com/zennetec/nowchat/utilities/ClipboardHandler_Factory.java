/*
 * Builds ClipboardHandler objects for Dagger from two providers, one for a ClipboardManager and
 * one for a ClipDataBuilderProxy. get() resolves both and passes them to the static newInstance.
 * The two create overloads differ only in whether the providers must first be adapted from
 * javax.inject.
 */
package com.zennetec.nowchat.utilities;

import android.content.ClipboardManager;

import com.zennetec.nowchat.ui.menu.ClipDataBuilderProxy;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ClipboardHandler_Factory implements Factory<ClipboardHandler> {
  private final Provider<ClipboardManager> clipboardManagerProvider;

  private final Provider<ClipDataBuilderProxy> clipDataBuilderProvider;

  public ClipboardHandler_Factory(Provider<ClipboardManager> clipboardManagerProvider,
      Provider<ClipDataBuilderProxy> clipDataBuilderProvider) {
    this.clipboardManagerProvider = clipboardManagerProvider;
    this.clipDataBuilderProvider = clipDataBuilderProvider;
  }

  @Override
  public ClipboardHandler get() {
    // The clipboard manager is resolved before the clip data builder, in the order the constructor
    // takes them, and each call resolves both again.
    return newInstance(clipboardManagerProvider.get(), clipDataBuilderProvider.get());
  }

  public static ClipboardHandler_Factory create(
      javax.inject.Provider<ClipboardManager> clipboardManagerProvider,
      javax.inject.Provider<ClipDataBuilderProxy> clipDataBuilderProvider) {
    return new ClipboardHandler_Factory(Providers.asDaggerProvider(clipboardManagerProvider),
        Providers.asDaggerProvider(clipDataBuilderProvider));
  }

  public static ClipboardHandler_Factory create(
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<ClipDataBuilderProxy> clipDataBuilderProvider) {
    return new ClipboardHandler_Factory(clipboardManagerProvider, clipDataBuilderProvider);
  }

  public static ClipboardHandler newInstance(ClipboardManager clipboardManager,
      ClipDataBuilderProxy clipDataBuilder) {
    // Builds directly with no provider lookups, for callers that already hold both dependencies.
    return new ClipboardHandler(clipboardManager, clipDataBuilder);
  }
}
