/*
 * Builds a FullDocumentFetcher from the EnvironmentManager that sessionProvider supplies. Each
 * get() resolves that provider again and returns a new fetcher.
 */
package com.zennetec.mobilesky.repository;

import com.zennetec.sdk.EnvironmentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionProviderFactory implements Factory<FullDocumentFetcher> {
    private final Provider<EnvironmentManager> sessionProvider;

    public SessionProviderFactory(Provider<EnvironmentManager> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    public static SessionProviderFactory create(Provider<EnvironmentManager> sessionProvider) {
        return new SessionProviderFactory(sessionProvider);
    }

    /**
     * Skips the provider, for callers that already hold an EnvironmentManager. The provider-based
     * get() delegates here.
     */
    public static FullDocumentFetcher newInstance(EnvironmentManager environmentManager) {
        return new FullDocumentFetcher(environmentManager);
    }

    @Override
    public FullDocumentFetcher get() {
        return newInstance(sessionProvider.get());
    }
}
