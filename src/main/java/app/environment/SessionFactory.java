/*
 * Supplies an InstanceSwitchTraceHandler from four providers. get resolves each of them on every
 * call, in field order, and newInstance passes the values to the handler constructor. Every call
 * returns a new handler, and the factory keeps no state between calls.
 */
package app.environment;

import app.debugdrawer.PerformanceTraceReporter;
import app.ui.components.AppConfig;

import com.zennetec.sdk.EnvironmentManager;

public final class SessionFactory implements dagger.internal.Factory<InstanceSwitchTraceHandler> {
    private final dagger.internal.Provider<EnvironmentManager> serviceProvider;
    /**
     * The field names do not match the types: configProvider yields an
     * EnvironmentStatusRepository, tokenProvider a PerformanceTraceReporter and clockProvider an
     * AppConfig.
     */
    private final dagger.internal.Provider<EnvironmentStatusRepository> configProvider;
    private final dagger.internal.Provider<PerformanceTraceReporter> tokenProvider;
    private final dagger.internal.Provider<AppConfig> clockProvider;
    public SessionFactory(dagger.internal.Provider<EnvironmentManager> serviceProvider, dagger.internal.Provider<EnvironmentStatusRepository> configProvider, dagger.internal.Provider<PerformanceTraceReporter> tokenProvider, dagger.internal.Provider<AppConfig> clockProvider) {
        this.serviceProvider = serviceProvider;
        this.configProvider = configProvider;
        this.tokenProvider = tokenProvider;
        this.clockProvider = clockProvider;
    }

    public static SessionFactory create(dagger.internal.Provider<EnvironmentManager> serviceProvider, dagger.internal.Provider<EnvironmentStatusRepository> configProvider, dagger.internal.Provider<PerformanceTraceReporter> tokenProvider, dagger.internal.Provider<AppConfig> clockProvider) {
        return new SessionFactory(serviceProvider, configProvider, tokenProvider, clockProvider);
    }

    /**
     * The parameter order must match the order used in get. All four types differ, so a mismatch
     * fails to compile.
     */
    public static InstanceSwitchTraceHandler newInstance(EnvironmentManager client, EnvironmentStatusRepository statusRepository, PerformanceTraceReporter traceReporter, AppConfig appConfig) {
        return new InstanceSwitchTraceHandler(client, statusRepository, traceReporter, appConfig);
    }

    @Override
    public InstanceSwitchTraceHandler get() {
        return newInstance(this.serviceProvider.get(), this.configProvider.get(), this.tokenProvider.get(), this.clockProvider.get());
    }
}
