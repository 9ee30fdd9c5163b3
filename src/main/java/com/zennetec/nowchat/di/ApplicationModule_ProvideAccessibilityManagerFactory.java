/*
 * Builds the AccessibilityManager binding from a Context: get() pulls a Context from its provider,
 * then ApplicationModule.provideAccessibilityManager turns it into the manager. The factory keeps
 * only the provider, so each get() repeats both steps.
 */
package com.zennetec.nowchat.di;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ApplicationModule_ProvideAccessibilityManagerFactory implements Factory<AccessibilityManager> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideAccessibilityManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AccessibilityManager get() {
    return provideAccessibilityManager(contextProvider.get());
  }

  public static ApplicationModule_ProvideAccessibilityManagerFactory create(
      javax.inject.Provider<Context> contextProvider) {
    // Both create overloads end in the same constructor; this one first wraps the javax.inject
    // provider with Providers.asDaggerProvider.
    return new ApplicationModule_ProvideAccessibilityManagerFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static ApplicationModule_ProvideAccessibilityManagerFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideAccessibilityManagerFactory(contextProvider);
  }

  public static AccessibilityManager provideAccessibilityManager(Context context) {
    // A null from the module method becomes a NullPointerException here rather than an injected
    // null.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideAccessibilityManager(context));
  }
}
