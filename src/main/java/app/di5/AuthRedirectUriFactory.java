/*
 * Supplies a Uri by passing the AuthEndpointProvider from hostProvider to
 * AppModule2.provideAuthorizationUri and null-checking the result. Nothing is cached, so every
 * get() resolves the provider and calls the module anew.
 */
package app.di5;

import android.net.Uri;

import com.zennetec.sdk.auth.AuthEndpointProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AuthRedirectUriFactory implements Factory<Uri> {
  private final AppModule2 module;

  private final Provider<AuthEndpointProvider> hostProvider;

  public AuthRedirectUriFactory(AppModule2 module, Provider<AuthEndpointProvider> hostProvider) {
    this.module = module;
    this.hostProvider = hostProvider;
  }

  public static AuthRedirectUriFactory create(AppModule2 module,
      Provider<AuthEndpointProvider> hostProvider) {
    return new AuthRedirectUriFactory(module, hostProvider);
  }

  public static Uri provideAuthRedirectUri(AppModule2 module, AuthEndpointProvider host) {
    // A null Uri from the module ends in NullPointerException here rather than reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(module.provideAuthorizationUri(host));
  }

  @Override
  public Uri get() {
    return provideAuthRedirectUri(module, hostProvider.get());
  }
}
