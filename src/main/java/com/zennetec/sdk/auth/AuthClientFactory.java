/*
 * Builds an AuthCookieInterceptor for dependency injection on each get() call, resolving the
 * CsrfUserTokenHelper at once but passing the ImpersonationViewModel only as a provider. create
 * wraps the two providers in a factory, and get() goes through the static newInstance to build the
 * interceptor.
 */
package com.zennetec.sdk.auth;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import impersonation.ImpersonationViewModel;

public final class AuthClientFactory implements Factory<AuthCookieInterceptor> {
    private final Provider<CsrfUserTokenHelper> sessionProvider;

    private final Provider<ImpersonationViewModel> clientProvider;

    public AuthClientFactory(Provider<CsrfUserTokenHelper> sessionProvider,
            Provider<ImpersonationViewModel> clientProvider) {
        this.sessionProvider = sessionProvider;
        this.clientProvider = clientProvider;
    }

    public static AuthClientFactory create(Provider<CsrfUserTokenHelper> sessionProvider,
            Provider<ImpersonationViewModel> clientProvider) {
        return new AuthClientFactory(sessionProvider , clientProvider);
    }

    /**
     * Takes a javax.inject.Provider, which DoubleCheck.provider supplies, so the wrapped client is
     * built at most once per interceptor.
     */
    public static AuthCookieInterceptor newInstance (CsrfUserTokenHelper session, javax.inject.Provider<ImpersonationViewModel> client) {
        return new AuthCookieInterceptor(session , client);
    }

    @Override
    public AuthCookieInterceptor get() {
        // The client is handed over lazily.
        return AuthClientFactory.newInstance(sessionProvider.get(),DoubleCheck.provider(clientProvider));
    }
}
