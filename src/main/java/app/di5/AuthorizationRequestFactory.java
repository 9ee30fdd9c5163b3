/*
 * Creates an AuthorizationServiceConfiguration each time get() runs. It resolves the redirect Uri,
 * the endpoint Uri and the session from their providers in that order and hands them to
 * AppModule2.buildReadRequest. Its inputs match AuthStateFactory exactly; only the module method
 * differs.
 */
package app.di5;

import android.net.Uri;

import com.zennetec.sdk.ServiceNowSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.openid.appauth.AuthorizationServiceConfiguration;

/**
 * Supplies type AuthorizationServiceConfiguration through AppModule2.buildReadRequest from two Uri bindings and a
 * ServiceNowSession.
 */
public final class AuthorizationRequestFactory implements Factory<AuthorizationServiceConfiguration> {
  private final AppModule2 module;

  /**
   * Supplies the first Uri argument. The compiler cannot catch a swap with endpointUriProvider
   * because both are Provider<Uri>.
   */
  private final Provider<Uri> redirectUriProvider;

  /**
   * Supplies the second Uri argument to buildReadRequest.
   */
  private final Provider<Uri> endpointUriProvider;

  private final Provider<ServiceNowSession> configProvider;

  public AuthorizationRequestFactory(AppModule2 module, Provider<Uri> redirectUriProvider,
      Provider<Uri> endpointUriProvider, Provider<ServiceNowSession> configProvider) {
    this.module = module;
    this.redirectUriProvider = redirectUriProvider;
    this.endpointUriProvider = endpointUriProvider;
    this.configProvider = configProvider;
  }

  public static AuthorizationRequestFactory create(AppModule2 module,
      Provider<Uri> redirectUriProvider, Provider<Uri> endpointUriProvider,
      Provider<ServiceNowSession> configProvider) {
    return new AuthorizationRequestFactory(module, redirectUriProvider, endpointUriProvider, configProvider);
  }

  public static AuthorizationServiceConfiguration provideAuthorizationRequest(AppModule2 module, Uri redirectUri,
      Uri endpointUri, ServiceNowSession config) {
    // A null result from buildReadRequest becomes NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.buildReadRequest(redirectUri, endpointUri, config));
  }

  @Override
  public AuthorizationServiceConfiguration get() {
    // Arguments are evaluated left to right, so the redirect Uri is resolved first and the session
    // last.
    return provideAuthorizationRequest(module, redirectUriProvider.get(), endpointUriProvider.get(), configProvider.get());
  }
}
