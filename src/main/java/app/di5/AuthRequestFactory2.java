/*
 * Builds an AppAuth AuthorizationServiceConfiguration for injection by passing two Uri values to
 * AppModule2.buildBasicRequest. Both providers are called on every get, so no configuration is
 * cached here, and a null result from the module raises an exception instead.
 */
package app.di5;

import android.net.Uri;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.openid.appauth.AuthorizationServiceConfiguration;

public final class AuthRequestFactory2 implements Factory<AuthorizationServiceConfiguration> {
    private final AppModule2 builder;
    private final Provider<Uri> redirectUri;
    private final Provider<Uri> endpointUri;

    public AuthRequestFactory2(AppModule2 builder, Provider<Uri> redirectUri, Provider<Uri> endpointUri) {
        this.builder = builder;
        this.redirectUri = redirectUri;
        this.endpointUri = endpointUri;
    }

    public static AuthRequestFactory2 create(AppModule2 builder, Provider<Uri> redirectUri, Provider<Uri> endpointUri) {
        return new AuthRequestFactory2(builder, redirectUri, endpointUri);
    }

    public static AuthorizationServiceConfiguration provideAuthRequest(AppModule2 builder, Uri redirectUri, Uri endpointUri) {
        return Preconditions.checkNotNullFromProvides(builder.buildBasicRequest(redirectUri, endpointUri));
    }

    @Override
    public AuthorizationServiceConfiguration get() {
        // redirectUri is passed first and endpointUri second, matching buildBasicRequest; swapping
        // the providers in the constructor would silently swap the two Uris.
        return provideAuthRequest(builder, redirectUri.get(), endpointUri.get());
    }
}
