/*
 * Builds a SelectedReferenceListDisplayValueAdapterProvider for dependency injection. The theme
 * colors provider is passed through as an object, and the OfflineModeManager provider is resolved
 * to a value on each get() call.
 */
package app.analytics;

import app.model.ThemeColors;

import app.res.OfflineModeManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConnectionProvider implements Factory<SelectedReferenceListDisplayValueAdapterProvider> {
    private final Provider<ThemeColors> sessionProvider;

    private final Provider<OfflineModeManager> settingsProvider;

    public ConnectionProvider(Provider<ThemeColors> sessionProvider, Provider<OfflineModeManager> settingsProvider) {
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ConnectionProvider createProvider(Provider<ThemeColors> sessionProvider, Provider<OfflineModeManager> settingsProvider) {
        return new ConnectionProvider(sessionProvider, settingsProvider);
    }

    /**
     * Takes the settings already resolved, so it can be called without a factory instance.
     */
    public static SelectedReferenceListDisplayValueAdapterProvider provideConnection(javax.inject.Provider<ThemeColors> sessionProvider, OfflineModeManager settings) {
        return new SelectedReferenceListDisplayValueAdapterProvider(sessionProvider, settings);
    }

    @Override
    public SelectedReferenceListDisplayValueAdapterProvider get() {
        // Each call resolves settingsProvider anew and builds a fresh instance; no result is
        // cached here.
        return provideConnection(sessionProvider, settingsProvider.get());
    }
}
