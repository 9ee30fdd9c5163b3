/*
 * Builds a GlobalSearchRepository around the RestClient that dependencyProvider supplies. Each
 * get() returns a new repository.
 */
package com.zennetec.mobilesky.repository;

import com.zennetec.sdk.RestClient;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SingleSessionFactory implements Factory<GlobalSearchRepository> {
    private final Provider<RestClient> dependencyProvider;

    public SingleSessionFactory(Provider<RestClient> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    public static SingleSessionFactory create(Provider<RestClient> dependencyProvider) {
        return new SingleSessionFactory(dependencyProvider);
    }

    /**
     * Takes an already-resolved RestClient, so callers can build the repository without going
     * through the provider.
     */
    public static GlobalSearchRepository newInstance(RestClient restClient) {
        return new GlobalSearchRepository(restClient);
    }

    @Override
    public GlobalSearchRepository get() {
        // Resolves the RestClient anew on each call, so any reuse of the client is decided by how
        // that provider is bound.
        return newInstance(dependencyProvider.get());
    }
}
