package app.debugdrawer;

import com.zennetec.sdk.RestClient;

/**
 * Builds PerformanceTraceManager; both dependencies are passed as providers, not values.
 */
public final class ConfigFactory implements ew.e_2<PerformanceTraceManager> {
    private final ew.k_2<RestClient> clientProvider;
    private final ew.k_2<Boolean> flagProvider;

    public ConfigFactory(ew.k_2<RestClient> clientProvider, ew.k_2<Boolean> flagProvider) {
        this.clientProvider = clientProvider;
        this.flagProvider = flagProvider;
    }

    public static ConfigFactory create(ew.k_2<RestClient> clientProvider, ew.k_2<Boolean> flagProvider) {
        return new ConfigFactory(clientProvider, flagProvider);
    }

    @Override
    public PerformanceTraceManager get() {
        // The providers are handed over unresolved, so the client and flag are only read when the
        // manager asks for them.
        return newInstance(this.clientProvider, this.flagProvider);
    }

    public static PerformanceTraceManager newInstance(vx.b<RestClient> clientProvider, vx.b<Boolean> flagProvider) {
        return new PerformanceTraceManager(clientProvider, flagProvider);
    }
}
