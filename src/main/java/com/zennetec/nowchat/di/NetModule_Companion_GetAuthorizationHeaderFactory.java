/*
 * Produces the authorization header String from an AuthTokenRepo resolved on each get(), and
 * delegates the work to the network module's companion.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.AuthTokenRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NetModule_Companion_GetAuthorizationHeaderFactory implements Factory<String> {
    private final Provider<AuthTokenRepo> authTokenRepoProvider;

    public NetModule_Companion_GetAuthorizationHeaderFactory(
            Provider<AuthTokenRepo> authTokenRepoProvider) {
        this.authTokenRepoProvider = authTokenRepoProvider;
    }

    @Override
    public String get() {
        // The header is computed anew on every get(). A String already injected does not change
        // when the repo does, since Java Strings are immutable.
        return getAuthorizationHeader(authTokenRepoProvider.get());
    }

    public static NetModule_Companion_GetAuthorizationHeaderFactory create(
            javax.inject.Provider<AuthTokenRepo> authTokenRepoProvider) {
        return new NetModule_Companion_GetAuthorizationHeaderFactory(Providers.asDaggerProvider(authTokenRepoProvider));
    }

    public static NetModule_Companion_GetAuthorizationHeaderFactory create(
            Provider<AuthTokenRepo> authTokenRepoProvider) {
        return new NetModule_Companion_GetAuthorizationHeaderFactory(authTokenRepoProvider);
    }

    public static String getAuthorizationHeader(AuthTokenRepo authTokenRepo) {
        // No Preconditions check is applied, so a null header from the companion is returned
        // unchanged.
        return NetModule.Companion.getAuthorizationHeader(authTokenRepo);
    }
}
