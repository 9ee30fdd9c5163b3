package com.zennetec.mobilesky.repository;

import com.zennetec.mobilesky.utils.ParcelableCache;
import com.zennetec.sdk.utils.HashUtils;

import ew.e_2;
import ew.k_2;

import vx.b;

/**
 * A provider creating instances of {@link UserClientRepository}.
 */
public final class SessionStoreFactory implements e_2<UserClientRepository> {
    private final k_2<String> baseUrlProvider;

    private final k_2<HashUtils> sessionProvider;

    private final k_2<ParcelableCache> cacheProvider;

    /**
     * Only the session helper and cache are resolved in get(); the URL stays lazy.
     */
    public SessionStoreFactory(k_2<String> baseUrlProvider,
                               k_2<HashUtils> sessionProvider, k_2<ParcelableCache> cacheProvider) {
        this.baseUrlProvider = baseUrlProvider;
        this.sessionProvider = sessionProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public UserClientRepository get() {
        // Passes the base URL provider itself, not its value, so the repository can read the URL
        // later when it may have changed.
        return newInstance(baseUrlProvider, sessionProvider.get(), cacheProvider.get());
    }

    public static SessionStoreFactory create(k_2<String> baseUrlProvider,
                                             k_2<HashUtils> sessionProvider, k_2<ParcelableCache> cacheProvider) {
        return new SessionStoreFactory(baseUrlProvider, sessionProvider, cacheProvider);
    }

    public static UserClientRepository newInstance(b<String> baseUrl,
                                                   HashUtils hashUtils, ParcelableCache cache) {
        return new UserClientRepository(baseUrl, hashUtils, cache);
    }
}
