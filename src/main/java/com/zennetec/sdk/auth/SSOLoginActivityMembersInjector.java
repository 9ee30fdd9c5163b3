/*
 * Dagger members injector: injectMembers resolves the IntentReceiver provider and writes the
 * result into the intentInterceptor field of SSOLoginActivity.
 */
package com.zennetec.sdk.auth;

import app.net.IntentReceiver;

public final class SSOLoginActivityMembersInjector implements dagger.MembersInjector<SSOLoginActivity> {
  private final javax.inject.Provider<IntentReceiver> intentInterceptorProvider;

  public SSOLoginActivityMembersInjector(javax.inject.Provider<IntentReceiver> intentInterceptorProvider) {
    this.intentInterceptorProvider = intentInterceptorProvider;
  }

  @Override
  public void injectMembers(SSOLoginActivity instance) {
    injectIntentInterceptor(instance, intentInterceptorProvider.get());
  }

  public static void injectIntentInterceptor(SSOLoginActivity instance,
      IntentReceiver intentInterceptor) {
    // This is a direct field write, so the field cannot be private; the provider is resolved again
    // on each injection.
    instance.intentInterceptor = intentInterceptor;
  }
}
