package app.networkmetrics;

import com.zennetec.mobilesky.ui.debug.NetworkMetricsRepository;

import ew.k_2;

import app.injection.ui.DebugPreferences;

/**
 * Builds a new Screen on every get; both dependencies are resolved again per call.
 */
public final class ScreenFactory implements ew.e_2<Screen> {
    private final k_2<DebugPreferences> debugPreferences;
    private final k_2<NetworkMetricsRepository> networkMetricsRepository;

    public ScreenFactory(k_2<DebugPreferences> debugPreferences, k_2<NetworkMetricsRepository> networkMetricsRepository) {
        this.debugPreferences = debugPreferences;
        this.networkMetricsRepository = networkMetricsRepository;
    }

    public static ScreenFactory create(k_2<DebugPreferences> debugPreferences, k_2<NetworkMetricsRepository> networkMetricsRepository) {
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
