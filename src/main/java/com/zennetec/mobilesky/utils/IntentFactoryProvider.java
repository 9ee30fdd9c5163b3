/*
 * Builds IntentFactory objects for dependency injection from a MamPolicies provider and an
 * AppConfigManager provider. Both providers are stored at construction and resolved on each get()
 * call, which returns a new IntentFactory every time.
 */
package com.zennetec.mobilesky.utils;

import config.AppConfigManager;
import config.MamPolicies;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IntentFactoryProvider implements Factory<IntentFactory> {
  private final Provider<MamPolicies> contextProvider;

  private final Provider<AppConfigManager> sessionProvider;

  public IntentFactoryProvider(Provider<MamPolicies> contextProvider,
      Provider<AppConfigManager> sessionProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public IntentFactory get() {
    // contextProvider supplies the MamPolicies and sessionProvider the AppConfigManager, in the
    // order newInstance expects.
    return newInstance(contextProvider.get(), sessionProvider.get());
  }

  public static IntentFactoryProvider create(Provider<MamPolicies> contextProvider,
      Provider<AppConfigManager> sessionProvider) {
    return new IntentFactoryProvider(contextProvider, sessionProvider);
  }

  public static IntentFactory newInstance(MamPolicies context, AppConfigManager session) {
    return new IntentFactory(context, session);
  }
}
