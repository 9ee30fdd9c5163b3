/*
 * Supplies a String binding by passing the current ServiceNowSession to the held AppModule2's
 * getSessionKey. The session is fetched at each get().
 */
package app.di5;

import com.zennetec.sdk.ServiceNowSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SdkStringFactory implements Factory<String> {
  private final AppModule2 module;

  /**
   * Despite its name, this provides the ServiceNowSession, not a config object.
   */
  private final Provider<ServiceNowSession> sdkConfigProvider;

  public SdkStringFactory(AppModule2 module, Provider<ServiceNowSession> sdkConfigProvider) {
    this.module = module;
    this.sdkConfigProvider = sdkConfigProvider;
  }

  @Override
  public String get() {
    return provideSdkString(module, sdkConfigProvider.get());
  }

  public static SdkStringFactory create(AppModule2 module,
      Provider<ServiceNowSession> sdkConfigProvider) {
    return new SdkStringFactory(module, sdkConfigProvider);
  }

  public static String provideSdkString(AppModule2 instance, ServiceNowSession sdkConfig) {
    // If getSessionKey returns null, a NullPointerException is thrown here rather than a null
    // String being injected.
    return Preconditions.checkNotNullFromProvides(instance.getSessionKey(sdkConfig));
  }
}
