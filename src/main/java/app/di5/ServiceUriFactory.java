/*
 * Supplies a Uri for injection by taking an AuthEndpointProvider from its provider and letting
 * AppModule2.provideTokenUri derive the Uri from it. The endpoint provider is resolved on every
 * get, and a null Uri raises an exception instead of being injected.
 */
package app.di5;

import android.net.Uri;

import com.zennetec.sdk.auth.AuthEndpointProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ServiceUriFactory implements Factory<Uri> {
    private final AppModule2 builder;
    private final Provider<AuthEndpointProvider> authProvider;

    public ServiceUriFactory(AppModule2 builder, Provider<AuthEndpointProvider> authProvider) {
        this.builder = builder;
        this.authProvider = authProvider;
    }

    public static ServiceUriFactory create(AppModule2 builder, Provider<AuthEndpointProvider> authProvider) {
        return new ServiceUriFactory(builder, authProvider);
    }

    public static Uri provideServiceUri(AppModule2 builder, AuthEndpointProvider authEndpointProvider) {
        return Preconditions.checkNotNullFromProvides(builder.provideTokenUri(authEndpointProvider));
    }

    @Override
    public Uri get() {
        // authProvider.get runs before the module call, so a failure in resolving the endpoint
        // provider surfaces here first.
        return provideServiceUri(builder, authProvider.get());
    }
}
