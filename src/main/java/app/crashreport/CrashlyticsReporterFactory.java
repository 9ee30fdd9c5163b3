/*
 * Supplies an AppComponent whose FirebaseCrashlytics dependency is handed over as a dagger.Lazy,
 * so the crashlytics instance is fetched only when the component first asks for it.
 */
package app.crashreport;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.DoubleCheck;

public final class CrashlyticsReporterFactory implements dagger.internal.Factory<AppComponent> {
    private final dagger.internal.Provider<FirebaseCrashlytics> crashlyticsProvider;
    public CrashlyticsReporterFactory(dagger.internal.Provider<FirebaseCrashlytics> crashlyticsProvider) {
        this.crashlyticsProvider = crashlyticsProvider;
    }

    public static CrashlyticsReporterFactory create(dagger.internal.Provider<FirebaseCrashlytics> crashlyticsProvider) {
        return new CrashlyticsReporterFactory(crashlyticsProvider);
    }

    /**
     * get passes a DoubleCheck.lazy wrapper, which keeps the first provider result, so later
     * Lazy.get calls return that same instance.
     */
    public static AppComponent newInstance(dagger.Lazy<FirebaseCrashlytics> crashlytics) {
        return new AppComponent(crashlytics);
    }

    @Override
    public AppComponent get() {
        // DoubleCheck.lazy wraps the provider, so crashlyticsProvider.get is not called here.
        return newInstance(DoubleCheck.lazy(this.crashlyticsProvider));
    }
}
