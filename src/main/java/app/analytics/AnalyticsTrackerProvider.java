/*
 * Builds a MultiSelectReferenceListAdapterProvider for dependency injection from three providers
 * held as fields. The theme colors and AppseeAnalyticsTracker providers are passed on as provider
 * objects. NotificationSettings is resolved to a value at each get() call.
 */
package app.analytics;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.model.ThemeColors;

import obrelia.NotificationSettings;

public final class AnalyticsTrackerProvider implements Factory<MultiSelectReferenceListAdapterProvider> {
    private final Provider<ThemeColors> sessionProvider;

    private final Provider<AppseeAnalyticsTracker> analyticsProvider;

    private final Provider<NotificationSettings> configProvider;

    public AnalyticsTrackerProvider(Provider<ThemeColors> sessionProvider, Provider<AppseeAnalyticsTracker> analyticsProvider, Provider<NotificationSettings> configProvider) {
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
        this.configProvider = configProvider;
    }

    public static AnalyticsTrackerProvider createProvider(Provider<ThemeColors> sessionProvider, Provider<AppseeAnalyticsTracker> analyticsProvider, Provider<NotificationSettings> configProvider) {
        return new AnalyticsTrackerProvider(sessionProvider, analyticsProvider, configProvider);
    }

    /**
     * Static path that needs no factory instance. Callers must already have resolved the settings,
     * while the other two arguments stay unresolved providers.
     */
    public static MultiSelectReferenceListAdapterProvider provideTracker(javax.inject.Provider<ThemeColors> sessionProvider, javax.inject.Provider<AppseeAnalyticsTracker> analyticsProvider, NotificationSettings config) {
        return new MultiSelectReferenceListAdapterProvider(sessionProvider, analyticsProvider, config);
    }

    @Override
    public MultiSelectReferenceListAdapterProvider get() {
        // Every call resolves configProvider again and returns a new object. Nothing here caches
        // the result.
        return provideTracker(sessionProvider, analyticsProvider, configProvider.get());
    }
}
