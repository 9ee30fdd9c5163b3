package com.zennetec.mobilesky.repository;

import app.network.CustomMapRestService;
import com.zennetec.sdk.EnvironmentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a CustomMapRepository from an EnvironmentManager and a CustomMapRestService, resolving both on
 * every get().
 */
public final class PairedProviderFactory implements Factory<CustomMapRepository> {
    private final Provider<EnvironmentManager> sessionProvider;
    private final Provider<CustomMapRestService> fileProvider;

    public PairedProviderFactory(Provider<EnvironmentManager> sessionProvider, Provider<CustomMapRestService> fileProvider) {
        this.sessionProvider = sessionProvider;
        this.fileProvider = fileProvider;
    }

    public static PairedProviderFactory create(Provider<EnvironmentManager> sessionProvider, Provider<CustomMapRestService> fileProvider) {
        return new PairedProviderFactory(sessionProvider, fileProvider);
    }

    /**
     * Argument order must match the CustomMapRepository constructor: environment manager first,
     * custom map rest service second.
     */
    public static CustomMapRepository newInstance(EnvironmentManager environmentManager, CustomMapRestService accountStore) {
        return new CustomMapRepository(environmentManager, accountStore);
    }

    @Override
    public CustomMapRepository get() {
        // Each get() yields a new repository; any sharing depends on the scope of the two
        // providers.
        return newInstance(sessionProvider.get(), fileProvider.get());
    }
}
