package com.zennetec.mobilesky.utils;

import app.mam.AppConfigManager;
import app.mam.MamPolicies;
import ew.e_2;
import ew.k_2;

/**
 * Provider-style factory building a new IntentFactory on each get().
 */
public final class IntentFactoryProvider implements e_2<IntentFactory> {
  private final k_2<MamPolicies> contextProvider;

  private final k_2<AppConfigManager> sessionProvider;

  public IntentFactoryProvider(k_2<MamPolicies> contextProvider,
      k_2<AppConfigManager> sessionProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public IntentFactory get() {
    // Both dependencies are resolved on every call.
    return newInstance(contextProvider.get(), sessionProvider.get());
  }

  public static IntentFactoryProvider create(k_2<MamPolicies> contextProvider,
      k_2<AppConfigManager> sessionProvider) {
    return new IntentFactoryProvider(contextProvider, sessionProvider);
  }

  /**
   * Builds the IntentFactory directly from resolved values.
   */
  public static IntentFactory newInstance(MamPolicies context, AppConfigManager session) {
    return new IntentFactory(context, session);
  }
}
