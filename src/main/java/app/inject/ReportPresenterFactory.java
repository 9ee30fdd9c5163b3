/*
 * Dagger factory for SingleSelectReferenceListAdapter, built from theme colors, an analytics
 * tracker and notification settings. get passes the theme and analytics providers themselves, so
 * the adapter resolves them later, but resolves the notification settings at once, one value per
 * adapter. create wraps the three providers in a new factory, and newInstance is the direct
 * constructor path.
 */
package app.inject;

import obrelia.NotificationSettings;
import app.model.ThemeColors;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Factory class for creating instances of {@link SingleSelectReferenceListAdapter}.
 */
public final class ReportPresenterFactory implements Factory<SingleSelectReferenceListAdapter> {
    private final Provider<ThemeColors> settings;
    private final Provider<AppseeAnalyticsTracker> analytics;
    private final Provider<NotificationSettings> dispatcher;

    public ReportPresenterFactory(Provider<ThemeColors> settings,
                                  Provider<AppseeAnalyticsTracker> analytics,
                                  Provider<NotificationSettings> dispatcher) {
        this.settings = settings;
        this.analytics = analytics;
        this.dispatcher = dispatcher;
    }

    @Override
    public SingleSelectReferenceListAdapter get() {
        // The dagger Provider fields are accepted where javax.inject.Provider is expected, so they
        // are passed without being unwrapped.
        return newInstance(settings, analytics, dispatcher.get());
    }

    public static ReportPresenterFactory create(Provider<ThemeColors> settings,
                                                Provider<AppseeAnalyticsTracker> analytics,
                                                Provider<NotificationSettings> dispatcher) {
        return new ReportPresenterFactory(settings, analytics, dispatcher);
    }

    public static SingleSelectReferenceListAdapter newInstance(javax.inject.Provider<ThemeColors> settings,
                                                               javax.inject.Provider<AppseeAnalyticsTracker> analytics,
                                                               NotificationSettings dispatcher) {
        return new SingleSelectReferenceListAdapter(settings, analytics, dispatcher);
    }
}
