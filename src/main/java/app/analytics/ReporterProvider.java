/*
 * Builds a SelectedReferenceListItemViewsAdapterProvider for dependency injection from theme
 * colors, an AppseeAnalyticsTracker and NotificationSettings. The first two are handed on as
 * provider objects. Only the NotificationSettings provider, held in the field trackerProvider, is
 * resolved at each get() call.
 */
package app.analytics;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;

import app.model.ThemeColors;

import dagger.internal.Factory;
import dagger.internal.Provider;

import obrelia.NotificationSettings;

public final class ReporterProvider implements Factory<SelectedReferenceListItemViewsAdapterProvider> {
    private final Provider<ThemeColors> sessionProvider;

    private final Provider<AppseeAnalyticsTracker> analyticsProvider;

    /**
     * Supplies NotificationSettings; it is the only provider this class resolves itself.
     */
    private final Provider<NotificationSettings> trackerProvider;

    public ReporterProvider(Provider<ThemeColors> sessionProvider, Provider<AppseeAnalyticsTracker> analyticsProvider, Provider<NotificationSettings> trackerProvider) {
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
        this.trackerProvider = trackerProvider;
    }

    public static ReporterProvider createProvider(Provider<ThemeColors> sessionProvider, Provider<AppseeAnalyticsTracker> analyticsProvider, Provider<NotificationSettings> trackerProvider) {
        return new ReporterProvider(sessionProvider, analyticsProvider, trackerProvider);
    }

    /**
     * Callers that skip the factory pass the settings value directly.
     */
    public static SelectedReferenceListItemViewsAdapterProvider provideReporter(javax.inject.Provider<ThemeColors> sessionProvider, javax.inject.Provider<AppseeAnalyticsTracker> analyticsProvider, NotificationSettings tracker) {
        return new SelectedReferenceListItemViewsAdapterProvider(sessionProvider, analyticsProvider, tracker);
    }

    @Override
    public SelectedReferenceListItemViewsAdapterProvider get() {
        // Each call resolves trackerProvider once and returns a new object, with no caching.
        return provideReporter(sessionProvider, analyticsProvider, trackerProvider.get());
    }
}
