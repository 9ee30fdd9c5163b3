package com.zennetec.sdk.auth;

import ew.d;
import ew.e_2;
import ew.k_2;
import impersonation.ImpersonationViewModel;

/**
 * Builds an AuthCookieInterceptor from the two providers each time get() is called.
 */
public final class AuthClientFactory implements e_2<AuthCookieInterceptor> {
    private final k_2<Action> sessionProvider;

    private final k_2<ImpersonationViewModel> clientProvider;

    public AuthClientFactory(k_2<Action> sessionProvider,
            k_2<ImpersonationViewModel> clientProvider) {
        this.sessionProvider = sessionProvider;
        this.clientProvider = clientProvider;
    }

    public static AuthClientFactory create(k_2<Action> sessionProvider,
            k_2<ImpersonationViewModel> clientProvider) {
        return new AuthClientFactory(sessionProvider , clientProvider);
    }

    /**
     * Also usable directly, without providers, to build the interceptor by hand.
     */
    public static AuthCookieInterceptor newInstance (Action session, cw.a_2<ImpersonationViewModel> client) {
        return new AuthCookieInterceptor(session , client);
    }

    /**
     * The session is fetched now, while d.b wraps the client provider so it is not resolved yet.
     */
    @Override
    public AuthCookieInterceptor get() {
        // The client is handed over lazily.
        return AuthClientFactory.newInstance(sessionProvider.get(),d.b(clientProvider));
    }
}
