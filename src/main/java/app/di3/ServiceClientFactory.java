/*
 * Turns the PerformanceTraceManager from utilProvider into a PerformanceTracker by calling
 * AppModule.bindSessionStore. create and the constructor only store the module and the provider.
 * The trace manager is resolved lazily, once per get() call, and nothing is cached between calls.
 */
package app.di3;

import app.debugdrawer.PerformanceTraceManager;
import com.zennetec.sdk.PerformanceTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Provides the PerformanceTracker, built by the module from the performance trace manager.
 */
public final class ServiceClientFactory implements Factory<PerformanceTracker> {
    private final AppModule module;
    private final Provider<PerformanceTraceManager> utilProvider;

    public ServiceClientFactory(AppModule appModule, Provider<PerformanceTraceManager> provider) {
        this.module = appModule;
        this.utilProvider = provider;
    }

    public static ServiceClientFactory create(AppModule appModule, Provider<PerformanceTraceManager> provider) {
        return new ServiceClientFactory(appModule, provider);
    }

    public static PerformanceTracker provideServiceClient(AppModule appModule, PerformanceTraceManager performanceTraceManager) {
        // A null tracker from the module makes checkNotNullFromProvides throw a
        // NullPointerException, so injection fails at this point.
        return Preconditions.checkNotNullFromProvides(appModule.bindSessionStore(performanceTraceManager));
    }

    @Override
    public PerformanceTracker get() {
        return provideServiceClient(this.module, this.utilProvider.get());
    }
}
