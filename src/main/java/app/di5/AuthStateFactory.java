/*
 * Produces an AuthorizationServiceConfiguration on each get() by resolving two Uri providers and a
 * session provider, passing their values in that order to AppModule2.buildReadWriteRequest and
 * null-checking the result. It takes the same inputs as AuthorizationRequestFactory, which calls
 * buildReadRequest instead.
 */
package app.di5;

import android.net.Uri;

import com.zennetec.sdk.ServiceNowSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.openid.appauth.AuthorizationServiceConfiguration;

/**
 * Supplies type AuthorizationServiceConfiguration through AppModule2.buildReadWriteRequest from two Uris and a ServiceNowSession.
 */
public final class AuthStateFactory implements Factory<AuthorizationServiceConfiguration> {
  private final AppModule2 module;

  /**
   * Both Uri providers share a type, so the order of the constructor parameters alone maps each
   * one to the first or second Uri argument.
   */
  private final Provider<Uri> redirectUriProvider;

  private final Provider<Uri> endpointUriProvider;

  /**
   * Yields the session object passed third to buildReadWriteRequest.
   */
  private final Provider<ServiceNowSession> configProvider;

  public AuthStateFactory(AppModule2 module, Provider<Uri> redirectUriProvider,
      Provider<Uri> endpointUriProvider, Provider<ServiceNowSession> configProvider) {
    this.module = module;
    this.redirectUriProvider = redirectUriProvider;
    this.endpointUriProvider = endpointUriProvider;
    this.configProvider = configProvider;
  }

  public static AuthStateFactory create(AppModule2 module, Provider<Uri> redirectUriProvider,
      Provider<Uri> endpointUriProvider, Provider<ServiceNowSession> configProvider) {
    return new AuthStateFactory(module, redirectUriProvider, endpointUriProvider, configProvider);
  }

  public static AuthorizationServiceConfiguration provideAuthState(AppModule2 module, Uri redirectUri, Uri endpointUri,
      ServiceNowSession config) {
    // NullPointerException is thrown here if buildReadWriteRequest returns null.
    return Preconditions.checkNotNullFromProvides(module.buildReadWriteRequest(redirectUri, endpointUri, config));
  }

  @Override
  public AuthorizationServiceConfiguration get() {
    return provideAuthState(module, redirectUriProvider.get(), endpointUriProvider.get(), configProvider.get());
  }
}
