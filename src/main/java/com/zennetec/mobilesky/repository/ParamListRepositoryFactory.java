/*
 * Builds ParamListRepository objects in two steps: construct the repository with the environment
 * manager, then inject the offline-mode manager into its field. Both providers are resolved on
 * every get(), so each call yields a separate, fully injected repository.
 */
package com.zennetec.mobilesky.repository;

import app.res.OfflineModeManager;

import com.zennetec.sdk.EnvironmentManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * A provider creating instances of {@link ParamListRepository}.
 */
public final class ParamListRepositoryFactory implements Factory<ParamListRepository> {
    private final Provider<EnvironmentManager> sdkProvider;

    private final Provider<OfflineModeManager> featureFlagsProvider;

    public ParamListRepositoryFactory(Provider<EnvironmentManager> sdkProvider,
            Provider<OfflineModeManager> featureFlagsProvider) {
        this.sdkProvider = sdkProvider;
        this.featureFlagsProvider = featureFlagsProvider;
    }

    @Override
    public ParamListRepository get() {
        ParamListRepository instance = newInstance(sdkProvider.get());
        // This must follow construction: featureFlags is a field, not a constructor argument, and
        // fetchParamsWithFallback reads it.
        ParamListRepositoryMembersInjector.injectFeatureFlags(instance, featureFlagsProvider.get());
        return instance;
    }

    public static ParamListRepositoryFactory create(Provider<EnvironmentManager> sdkProvider,
            Provider<OfflineModeManager> featureFlagsProvider) {
        return new ParamListRepositoryFactory(sdkProvider, featureFlagsProvider);
    }

    /**
     * Returns a repository whose featureFlags is still unset; callers must inject it before using
     * fetchParamsWithFallback.
     */
    public static ParamListRepository newInstance(EnvironmentManager sdk) {
        return new ParamListRepository(sdk);
    }
}
