/*
 * Builds VisualizationRepository objects for Dagger from four providers. get() resolves the
 * environment manager, Gson and trace reporter at call time. It hands the ThemeColors provider
 * over unresolved. newInstance is the one place that calls the repository constructor.
 */
package com.zennetec.mobilesky.repository;

import com.google.gson.Gson;
import com.zennetec.sdk.EnvironmentManager;

import app.debugdrawer.PerformanceTraceReporter;
import app.model.ThemeColors;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * A provider creating instances of {@link VisualizationRepository}.
 */
public final class CacheRepositoryFactory implements Factory<VisualizationRepository> {
    private final Provider<EnvironmentManager> sdkProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<ThemeColors> eventBusProvider;

    private final Provider<PerformanceTraceReporter> ulProvider;

    public CacheRepositoryFactory(Provider<EnvironmentManager> sdkProvider,
            Provider<Gson> gsonProvider, Provider<ThemeColors> eventBusProvider,
            Provider<PerformanceTraceReporter> ulProvider) {
        this.sdkProvider = sdkProvider;
        this.gsonProvider = gsonProvider;
        this.eventBusProvider = eventBusProvider;
        this.ulProvider = ulProvider;
    }

    @Override
    public VisualizationRepository get() {
        // eventBusProvider is passed as a provider, not through get(), because the repository
        // constructor takes javax.inject.Provider<ThemeColors>. ThemeColors is therefore resolved
        // only when the repository asks for it, not once here.
        return newInstance(sdkProvider.get(), gsonProvider.get(), eventBusProvider, ulProvider.get());
    }

    public static CacheRepositoryFactory create(Provider<EnvironmentManager> sdkProvider,
            Provider<Gson> gsonProvider, Provider<ThemeColors> eventBusProvider,
            Provider<PerformanceTraceReporter> ulProvider) {
        return
                new CacheRepositoryFactory(sdkProvider, gsonProvider, eventBusProvider, ulProvider);
    }

    /**
     * Static, so callers that hold the values can build a repository directly; the third argument
     * must be a provider, not a ThemeColors value.
     */
    public static VisualizationRepository newInstance(EnvironmentManager sdk, Gson gson,
            javax.inject.Provider<ThemeColors> eventBus, PerformanceTraceReporter performanceTraceReporter) {
        return new VisualizationRepository(sdk, gson, eventBus, performanceTraceReporter);
    }
}
