/*
 * Builds a TokenRefresher for dependency injection from six providers. The constructor and create
 * only store the providers, so nothing is resolved until get(). get() calls each provider once and
 * passes the six results to newInstance in the order of the TokenRefresher constructor. Nothing is
 * cached, so every get() call yields a new TokenRefresher with freshly resolved dependencies.
 */
package com.zennetec.sdk.auth;

import app.logging.RemoteLogSender;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.ServiceNowSession;
import com.zennetec.sdk.utils.CrashReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthSessionFactory2 implements Factory<TokenRefresher> {

    private final Provider<AuthenticationManager> settingsProvider;
    private final Provider<EnvironmentManager> clientProvider;
    private final Provider<RemoteLogSender> executorProvider;

    private final Provider<CrashReporter> storageProvider;

    /**
     * Supplies the base URL string that newInstance hands to TokenRefresher as its fifth argument.
     */
    private final Provider<String> baseUrlProvider;

    private final Provider<ServiceNowSession> sessionProvider;



    public AuthSessionFactory2(Provider<AuthenticationManager> settingsProvider,
            Provider<EnvironmentManager> clientProvider,
            Provider<RemoteLogSender> executorProvider,
            Provider<CrashReporter> storageProvider,
            Provider<String> baseUrlProvider,
            Provider<ServiceNowSession> sessionProvider){
        this.settingsProvider = settingsProvider;
        this.clientProvider = clientProvider;
        this.executorProvider = executorProvider;
        this.storageProvider = storageProvider;
        this.baseUrlProvider = baseUrlProvider;
        this.sessionProvider  = sessionProvider;
    }

    public static AuthSessionFactory2 create(Provider<AuthenticationManager> settingsProvider,
            Provider<EnvironmentManager> clientProvider,
            Provider<RemoteLogSender> executorProvider,
            Provider<CrashReporter> storageProvider,
            Provider<String> baseUrlProvider,
            Provider<ServiceNowSession> sessionProvider) {
        return new AuthSessionFactory2(settingsProvider,
                clientProvider,
                executorProvider,
                storageProvider,
                baseUrlProvider,
                sessionProvider
        );
    }

    /**
     * Arguments go straight to the TokenRefresher constructor in the same order; the six parameter
     * types all differ, so swapping two of them fails to compile instead of wiring the wrong
     * dependency.
     */
    public static TokenRefresher newInstance(AuthenticationManager settings, EnvironmentManager client,
            RemoteLogSender loggerExecutor, CrashReporter authenticationStorage, String baseUrl, ServiceNowSession session){
        return new TokenRefresher(settings, client , loggerExecutor, authenticationStorage, baseUrl, session);
    }

    @Override
    public TokenRefresher get() {
        // Java evaluates arguments left to right, so the settings dependency is resolved first and
        // the session last, and any side effect of building one happens before the next.
        return AuthSessionFactory2.newInstance( settingsProvider.get(),  clientProvider.get(),
                executorProvider.get(),  storageProvider.get(), baseUrlProvider.get(),
                sessionProvider.get());
    }
}
