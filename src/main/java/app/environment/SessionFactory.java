package app.environment;

import app.debugdrawer.PerformanceTraceReporter;
import app.ui.components.AppConfig;

import com.zennetec.sdk.SdkClient;

/**
 * Builds an InstanceSwitchTraceHandler from four providers, resolving each one anew on every get
 * call.
 */
public final class SessionFactory implements ew.e_2<InstanceSwitchTraceHandler> {
    private final ew.k_2<SdkClient> serviceProvider;
    private final ew.k_2<EnvironmentStatusRepository> configProvider;
    private final ew.k_2<PerformanceTraceReporter> tokenProvider;
    private final ew.k_2<AppConfig> clockProvider;
    public SessionFactory(ew.k_2<SdkClient> serviceProvider, ew.k_2<EnvironmentStatusRepository> configProvider, ew.k_2<PerformanceTraceReporter> tokenProvider, ew.k_2<AppConfig> clockProvider) {
        this.serviceProvider = serviceProvider;
        this.configProvider = configProvider;
        this.tokenProvider = tokenProvider;
        this.clockProvider = clockProvider;
    }

    public static SessionFactory create(ew.k_2<SdkClient> serviceProvider, ew.k_2<EnvironmentStatusRepository> configProvider, ew.k_2<PerformanceTraceReporter> tokenProvider, ew.k_2<AppConfig> clockProvider) {
        return new SessionFactory(serviceProvider, configProvider, tokenProvider, clockProvider);
    }

    /**
     * The argument order must match the InstanceSwitchTraceHandler constructor, since get passes
     * the resolved values positionally.
     */
    public static InstanceSwitchTraceHandler newInstance(SdkClient client, EnvironmentStatusRepository statusRepository, PerformanceTraceReporter traceReporter, AppConfig appConfig) {
        return new InstanceSwitchTraceHandler(client, statusRepository, traceReporter, appConfig);
    }

    @Override
    public InstanceSwitchTraceHandler get() {
        // The field names do not describe the types they provide, so keep the positional pairing
        // with newInstance when you edit this.
        return newInstance(this.serviceProvider.get(), this.configProvider.get(), this.tokenProvider.get(), this.clockProvider.get());
    }
}
