/*
 * Supplies an AuthorizationServiceConfiguration by calling AppModule2.buildLocalLoginRequest with
 * two Uri values, each taken from its own provider when get() runs. The caller passes both Uri
 * providers at construction, and their order matters because the two share the type Uri.
 */
package app.di5;

import android.net.Uri;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.openid.appauth.AuthorizationServiceConfiguration;

public final class AuthRequestFactory implements Factory<AuthorizationServiceConfiguration> {
  private final AppModule2 module;

  /**
   * Its value is the first argument of buildLocalLoginRequest. Swapping it with
   * endpointUriProvider would swap the two Uris without any compile error, since both are
   * Provider<Uri>.
   */
  private final Provider<Uri> redirectUriProvider;

  private final Provider<Uri> endpointUriProvider;

  public AuthRequestFactory(AppModule2 module, Provider<Uri> redirectUriProvider,
      Provider<Uri> endpointUriProvider) {
    this.module = module;
    this.redirectUriProvider = redirectUriProvider;
    this.endpointUriProvider = endpointUriProvider;
  }

  public static AuthRequestFactory create(AppModule2 module, Provider<Uri> redirectUriProvider,
      Provider<Uri> endpointUriProvider) {
    return new AuthRequestFactory(module, redirectUriProvider, endpointUriProvider);
  }

  public static AuthorizationServiceConfiguration provideAuthRequest(AppModule2 module, Uri redirectUri, Uri endpointUri) {
    return Preconditions.checkNotNullFromProvides(module.buildLocalLoginRequest(redirectUri, endpointUri));
  }

  @Override
  public AuthorizationServiceConfiguration get() {
    // Java evaluates arguments left to right, so the redirect provider is resolved before the
    // endpoint provider.
    return provideAuthRequest(module, redirectUriProvider.get(), endpointUriProvider.get());
  }
}
