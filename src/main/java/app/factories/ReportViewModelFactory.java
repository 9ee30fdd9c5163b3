/*
 * Dagger factory that builds NotificationCategoriesViewModel from two providers: get() pulls one
 * value from each provider and hands both to newInstance, which calls the view model constructor
 * directly.
 */
package app.factories;

import app.favorites.NotificationPreferenceManager;
import app.notifications2.NotificationAnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReportViewModelFactory implements Factory<NotificationCategoriesViewModel> {
    private final Provider<NotificationPreferenceManager> configProvider;
	private final Provider<NotificationAnalyticsTracker> runtimeProvider;

    public ReportViewModelFactory(
    		Provider<NotificationPreferenceManager> configProvider,
			Provider<NotificationAnalyticsTracker> runtimeProvider) {
        this.configProvider = configProvider;
        this.runtimeProvider = runtimeProvider;
    }

    public static ReportViewModelFactory create(
    		Provider<NotificationPreferenceManager> configProvider,
			Provider<NotificationAnalyticsTracker> runtimeProvider) {
        return new ReportViewModelFactory(configProvider, runtimeProvider);
    }

    public static NotificationCategoriesViewModel newInstance(NotificationPreferenceManager settingsManager, NotificationAnalyticsTracker notificationTracker) {
        return new NotificationCategoriesViewModel(settingsManager, notificationTracker);
    }

    @Override
    public NotificationCategoriesViewModel get() {
        // Each call asks configProvider first, then runtimeProvider, and returns a new view model;
        // whether the two arguments are shared between calls depends on what the providers return.
        return newInstance(configProvider.get(), runtimeProvider.get());
    }
}
