package app.networkmetrics;

import com.zennetec.mobilesky.ui.debug.NetworkMetricsRepository;

import dagger.internal.Provider;

import app.injection.ui.DebugPreferences;

/**
 * Builds a new Screen on every get; both dependencies are resolved again per call.
 */
public final class ScreenFactory implements dagger.internal.Factory<Screen> {
    private final Provider<DebugPreferences> debugPreferences;
    private final Provider<NetworkMetricsRepository> networkMetricsRepository;

    public ScreenFactory(Provider<DebugPreferences> debugPreferences, Provider<NetworkMetricsRepository> networkMetricsRepository) {
        this.debugPreferences = debugPreferences;
        this.networkMetricsRepository = networkMetricsRepository;
    }

    public static ScreenFactory create(Provider<DebugPreferences> debugPreferences, Provider<NetworkMetricsRepository> networkMetricsRepository) {
        return new ScreenFactory(debugPreferences, networkMetricsRepository);
    }

    public static Screen newInstance(DebugPreferences debugPreferences, NetworkMetricsRepository networkMetricsRepository) {
        return new Screen(debugPreferences, networkMetricsRepository);
    }

    @Override
    public Screen get() {
        // The order of arguments must match the Screen constructor: debug preferences first, then
        // the metrics repository.
        return newInstance(debugPreferences.get(), networkMetricsRepository.get());
    }
}
