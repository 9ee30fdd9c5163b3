/*
 * Produces an AuthorizationServiceConfiguration on each get() by reading both Uri providers,
 * forwarding their values in order to the module and rejecting a null result. It takes the same
 * two Uri inputs as AuthRequestFactory and differs only in the module method it calls.
 */
package app.di5;

import android.net.Uri;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.openid.appauth.AuthorizationServiceConfiguration;

/**
 * Supplies type AuthorizationServiceConfiguration through AppModule2.buildAuthRequest from two Uri bindings.
 */
public final class AuthServiceConfigFactory implements Factory<AuthorizationServiceConfiguration> {
  private final AppModule2 module;

  /**
   * Supplies the first Uri argument to buildAuthRequest. Both Uri fields share a type, so only the
   * constructor's parameter order keeps them apart.
   */
  private final Provider<Uri> redirectUriProvider;

  private final Provider<Uri> endpointUriProvider;

  public AuthServiceConfigFactory(AppModule2 module, Provider<Uri> redirectUriProvider,
      Provider<Uri> endpointUriProvider) {
    this.module = module;
    this.redirectUriProvider = redirectUriProvider;
    this.endpointUriProvider = endpointUriProvider;
  }

  public static AuthServiceConfigFactory create(AppModule2 module,
      Provider<Uri> redirectUriProvider, Provider<Uri> endpointUriProvider) {
    return new AuthServiceConfigFactory(module, redirectUriProvider, endpointUriProvider);
  }

  public static AuthorizationServiceConfiguration provideAuthServiceConfig(AppModule2 module, Uri redirectUri,
      Uri endpointUri) {
    // A null return from buildAuthRequest raises NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(module.buildAuthRequest(redirectUri, endpointUri));
  }

  @Override
  public AuthorizationServiceConfiguration get() {
    return provideAuthServiceConfig(module, redirectUriProvider.get(), endpointUriProvider.get());
  }
}
