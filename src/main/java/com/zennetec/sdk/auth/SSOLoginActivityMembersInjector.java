package com.zennetec.sdk.auth;

import app.net.IntentReceiver;

public final class SSOLoginActivityMembersInjector implements dagger.MembersInjector<SSOLoginActivity> {
  /**
   * Sets the intent receiver field on the activity directly.
   */
  public static void injectIntentInterceptor(SSOLoginActivity instance,
      IntentReceiver intentInterceptor) {
    instance.intentInterceptor = intentInterceptor;
  }
}
