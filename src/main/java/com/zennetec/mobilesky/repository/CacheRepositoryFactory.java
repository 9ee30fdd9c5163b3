package com.zennetec.mobilesky.repository;

import com.google.gson.Gson;
import com.zennetec.sdk.EnvironmentManager;

import app.debugdrawer.PerformanceTraceReporter;
import app.model.ThemeColors;

import ew.e_2;
import ew.k_2;

import vx.b;

/**
 * A provider creating instances of {@link VisualizationRepository}.
 */
public final class CacheRepositoryFactory implements e_2<VisualizationRepository> {
    private final k_2<EnvironmentManager> sdkProvider;

    private final k_2<Gson> gsonProvider;

    private final k_2<ThemeColors> eventBusProvider;

    private final k_2<PerformanceTraceReporter> ulProvider;

    /**
     * The field named eventBusProvider supplies ThemeColors, and ulProvider supplies the
     * performance trace reporter.
     */
    public CacheRepositoryFactory(k_2<EnvironmentManager> sdkProvider,
            k_2<Gson> gsonProvider, k_2<ThemeColors> eventBusProvider,
            k_2<PerformanceTraceReporter> ulProvider) {
        this.sdkProvider = sdkProvider;
        this.gsonProvider = gsonProvider;
        this.eventBusProvider = eventBusProvider;
        this.ulProvider = ulProvider;
    }

    @Override
    public VisualizationRepository get() {
        // The theme colors are passed as a lazy provider while the other dependencies are resolved
        // now, so colors are read only when the repository needs them.
        return newInstance(sdkProvider.get(), gsonProvider.get(), eventBusProvider, ulProvider.get());
    }

    public static CacheRepositoryFactory create(k_2<EnvironmentManager> sdkProvider,
            k_2<Gson> gsonProvider, k_2<ThemeColors> eventBusProvider,
            k_2<PerformanceTraceReporter> ulProvider) {
        return
                new CacheRepositoryFactory(sdkProvider, gsonProvider, eventBusProvider, ulProvider);
    }

    /**
     * Accepts the theme colors as a lazy handle matching what get() passes.
     */
    public static VisualizationRepository newInstance(EnvironmentManager sdk, Gson gson,
            b<ThemeColors> eventBus, PerformanceTraceReporter performanceTraceReporter) {
        return new VisualizationRepository(sdk, gson, eventBus, performanceTraceReporter);
    }
}
