/*
 * Builds TrackingSession objects for dependency injection. Each get() returns a new session from
 * the current CallbackHandler and application object, so sessions are not shared between callers.
 */
package geolocation;

import com.zennetec.mobilesky.SkyNowApp;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrackingSessionFactory implements Factory<TrackingSession> {
    private final Provider<CallbackHandler> preferencesProvider;

    private final Provider<SkyNowApp> appProvider;

    public TrackingSessionFactory(Provider<CallbackHandler> preferencesProvider, Provider<SkyNowApp> appProvider) {
        this.preferencesProvider = preferencesProvider;
        this.appProvider = appProvider;
    }

    @Override
    public TrackingSession get() {
        return newSession(this.preferencesProvider.get(), this.appProvider.get());
    }

    public static TrackingSessionFactory create(Provider<CallbackHandler> preferencesProvider, Provider<SkyNowApp> appProvider) {
        return new TrackingSessionFactory(preferencesProvider, appProvider);
    }

    public static TrackingSession newSession(CallbackHandler preferences, SkyNowApp app) {
        return new TrackingSession(preferences, app);
    }
}
