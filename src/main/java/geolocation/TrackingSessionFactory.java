package geolocation;

import com.zennetec.mobilesky.SkyNowApp;

import ew.e_2;
import ew.k_2;

public final class TrackingSessionFactory implements e_2<TrackingSession> {
    private final k_2<CallbackHandler> preferencesProvider;

    private final k_2<SkyNowApp> appProvider;

    public TrackingSessionFactory(k_2<CallbackHandler> preferencesProvider, k_2<SkyNowApp> appProvider) {
        this.preferencesProvider = preferencesProvider;
        this.appProvider = appProvider;
    }

    @Override
    public TrackingSession get() {
        // Each call builds a new session from fresh provider values, so callers that keep one
        // session must hold on to it themselves.
        return newSession(this.preferencesProvider.get(), this.appProvider.get());
    }

    public static TrackingSessionFactory create(k_2<CallbackHandler> preferencesProvider, k_2<SkyNowApp> appProvider) {
        return new TrackingSessionFactory(preferencesProvider, appProvider);
    }

    /**
     * Static entry so a session can be built directly without going through the providers.
     */
    public static TrackingSession newSession(CallbackHandler preferences, SkyNowApp app) {
        return new TrackingSession(preferences, app);
    }
}
