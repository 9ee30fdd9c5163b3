/*
 * Supplies a Uri by passing the AuthEndpointProvider from hostProvider to
 * AppModule2.provideFlaggedAuthorizationUri. It takes the same input as AuthRedirectUriFactory but
 * calls provideFlaggedAuthorizationUri rather than provideAuthorizationUri.
 */
package app.di5;

import android.net.Uri;

import com.zennetec.sdk.auth.AuthEndpointProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EndpointUriFactory implements Factory<Uri> {
  private final AppModule2 module;

  private final Provider<AuthEndpointProvider> hostProvider;

  public EndpointUriFactory(AppModule2 module, Provider<AuthEndpointProvider> hostProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
  }

  public static EndpointUriFactory create(AppModule2 module,
      Provider<AuthEndpointProvider> hostProvider) {
    return new EndpointUriFactory(module, hostProvider);
  }

  public static Uri provideEndpointUri(AppModule2 module, AuthEndpointProvider host) {
    // A null Uri from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideFlaggedAuthorizationUri(host));
  }

  @Override
  public Uri get() {
    return provideEndpointUri(module, hostProvider.get());
  }
}
