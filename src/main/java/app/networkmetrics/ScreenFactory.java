package app.networkmetrics;

import com.zennetec.mobilesky.ui.debug.NetworkMetricsRepository;

import dagger.internal.Provider;

import app.injection.ui.DebugPreferences;

/**
 * Builds a new NetworkMetricsLifecycleObserver on every get; both dependencies are resolved again per call.
 */
public final class ScreenFactory implements dagger.internal.Factory<NetworkMetricsLifecycleObserver> {
    private final Provider<DebugPreferences> debugPreferences;
    private final Provider<NetworkMetricsRepository> networkMetricsRepository;

    public ScreenFactory(Provider<DebugPreferences> debugPreferences, Provider<NetworkMetricsRepository> networkMetricsRepository) {
        this.debugPreferences = debugPreferences;
        this.networkMetricsRepository = networkMetricsRepository;
    }

    public static ScreenFactory create(Provider<DebugPreferences> debugPreferences, Provider<NetworkMetricsRepository> networkMetricsRepository) {
        return new ScreenFactory(debugPreferences, networkMetricsRepository);
    }

    public static NetworkMetricsLifecycleObserver newInstance(DebugPreferences debugPreferences, NetworkMetricsRepository networkMetricsRepository) {
        return new NetworkMetricsLifecycleObserver(debugPreferences, networkMetricsRepository);
    }

    @Override
    public NetworkMetricsLifecycleObserver get() {
        // The order of arguments must match the NetworkMetricsLifecycleObserver constructor: debug preferences first, then
        // the metrics repository.
        return newInstance(debugPreferences.get(), networkMetricsRepository.get());
    }
}
