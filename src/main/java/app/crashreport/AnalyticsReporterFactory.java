/*
 * Supplies a GlobalSearchViewModel to Dagger. The constructor and create only store four
 * providers. get resolves every provider on each call and passes the values to newInstance, which
 * calls the view model constructor. Nothing is cached, so each get returns a new view model built
 * from whatever the providers yield at that moment.
 */
package app.crashreport;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class AnalyticsReporterFactory implements dagger.internal.Factory<GlobalSearchViewModel> {
    private final dagger.internal.Provider<FirebaseCrashlytics> crashlyticsProvider;
    private final dagger.internal.Provider<InstallationInfoProvider> installProvider;
    private final dagger.internal.Provider<FirebaseAnalytics> analyticsProvider;
    /**
     * get unboxes this provider's Boolean with booleanValue, so a null from it would throw
     * NullPointerException.
     */
    private final dagger.internal.Provider<Boolean> enabledProvider;
    public AnalyticsReporterFactory(dagger.internal.Provider<FirebaseCrashlytics> crashlyticsProvider, dagger.internal.Provider<InstallationInfoProvider> installProvider, dagger.internal.Provider<FirebaseAnalytics> analyticsProvider, dagger.internal.Provider<Boolean> enabledProvider) {
        this.crashlyticsProvider = crashlyticsProvider;
        this.installProvider = installProvider;
        this.analyticsProvider = analyticsProvider;
        this.enabledProvider = enabledProvider;
    }

    public static AnalyticsReporterFactory create(dagger.internal.Provider<FirebaseCrashlytics> crashlyticsProvider, dagger.internal.Provider<InstallationInfoProvider> installProvider, dagger.internal.Provider<FirebaseAnalytics> analyticsProvider, dagger.internal.Provider<Boolean> enabledProvider) {
        return new AnalyticsReporterFactory(crashlyticsProvider, installProvider, analyticsProvider, enabledProvider);
    }

    /**
     * Takes values that are already resolved, so a caller that holds instances can build the view
     * model without providers. The argument order follows the constructor.
     */
    public static GlobalSearchViewModel newInstance(FirebaseCrashlytics crashlytics, InstallationInfoProvider repository, FirebaseAnalytics firebaseAnalytics, boolean enabled) {
        return new GlobalSearchViewModel(crashlytics, repository, firebaseAnalytics, enabled);
    }

    @Override
    public GlobalSearchViewModel get() {
        // Java evaluates arguments left to right, so the providers are resolved in this order.
        return newInstance(this.crashlyticsProvider.get(), this.installProvider.get(), this.analyticsProvider.get(), this.enabledProvider.get().booleanValue());
    }
}
