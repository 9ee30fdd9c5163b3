/*
 * Creates a PerformanceTraceRepository around a PerformanceTraceReporter. get() resolves the
 * reporter provider at call time and passes it to newInstance(), so each call produces a new
 * repository and nothing is cached here.
 */
package app.custommap;

import app.debugdrawer.PerformanceTraceReporter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConfigFactory implements Factory<PerformanceTraceRepository> {
    private final Provider<PerformanceTraceReporter> reporterProvider;

    public ConfigFactory(Provider<PerformanceTraceReporter> provider) {
        this.reporterProvider = provider;
    }

    @Override
    public PerformanceTraceRepository get() {
        return newInstance(this.reporterProvider.get());
    }

    public static ConfigFactory create(Provider<PerformanceTraceReporter> provider) {
        return new ConfigFactory(provider);
    }

    /**
     * This is the shared construction path for get() and for callers that already hold a reporter.
     */
    public static PerformanceTraceRepository newInstance(PerformanceTraceReporter performanceTraceReporter) {
        return new PerformanceTraceRepository(performanceTraceReporter);
    }
}
