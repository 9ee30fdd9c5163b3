/*
 * Supplies a ClipboardManager by taking a Context from its provider and passing it to
 * ApplicationModule.provideClipboardManager on every get(). Only the provider is stored, so no
 * manager is cached by this factory.
 */
package com.zennetec.nowchat.di;

import android.content.ClipboardManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApplicationModule_ProvideClipboardManagerFactory implements Factory<ClipboardManager> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideClipboardManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ClipboardManager get() {
    return provideClipboardManager(contextProvider.get());
  }

  public static ApplicationModule_ProvideClipboardManagerFactory create(
      javax.inject.Provider<Context> contextProvider) {
    // Accepts a javax.inject provider and converts it with Providers.asDaggerProvider before
    // construction.
    return new ApplicationModule_ProvideClipboardManagerFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static ApplicationModule_ProvideClipboardManagerFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideClipboardManagerFactory(contextProvider);
  }

  public static ClipboardManager provideClipboardManager(Context context) {
    // A null manager from the module is rejected with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideClipboardManager(context));
  }
}
