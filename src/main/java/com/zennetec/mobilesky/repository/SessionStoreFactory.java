/*
 * Builds UserClientRepository objects for Dagger. get() resolves the HashUtils and ParcelableCache
 * providers at call time. It passes the String provider through unresolved. newInstance is the one
 * place that calls the repository constructor.
 */
package com.zennetec.mobilesky.repository;

import com.zennetec.mobilesky.utils.ParcelableCache;
import com.zennetec.sdk.utils.HashUtils;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * A provider creating instances of {@link UserClientRepository}.
 */
public final class SessionStoreFactory implements Factory<UserClientRepository> {
    private final Provider<String> baseUrlProvider;

    private final Provider<HashUtils> sessionProvider;

    private final Provider<ParcelableCache> cacheProvider;

    public SessionStoreFactory(Provider<String> baseUrlProvider,
                               Provider<HashUtils> sessionProvider, Provider<ParcelableCache> cacheProvider) {
        this.baseUrlProvider = baseUrlProvider;
        this.sessionProvider = sessionProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public UserClientRepository get() {
        // baseUrlProvider is not resolved here because the repository takes
        // javax.inject.Provider<String>. The string is read only when the repository calls get()
        // on it, not when the repository is built.
        return newInstance(baseUrlProvider, sessionProvider.get(), cacheProvider.get());
    }

    public static SessionStoreFactory create(Provider<String> baseUrlProvider,
                                             Provider<HashUtils> sessionProvider, Provider<ParcelableCache> cacheProvider) {
        return new SessionStoreFactory(baseUrlProvider, sessionProvider, cacheProvider);
    }

    public static UserClientRepository newInstance(javax.inject.Provider<String> baseUrl,
                                                   HashUtils hashUtils, ParcelableCache cache) {
        return new UserClientRepository(baseUrl, hashUtils, cache);
    }
}
