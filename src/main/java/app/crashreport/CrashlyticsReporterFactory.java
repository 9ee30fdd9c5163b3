package app.crashreport;

import com.google.firebase.crashlytics.a_2;

import dagger.internal.DoubleCheck;

public final class CrashlyticsReporterFactory implements dagger.internal.Factory<AppComponent> {
    private final dagger.internal.Provider<a_2> crashlyticsProvider;
    public CrashlyticsReporterFactory(dagger.internal.Provider<a_2> crashlyticsProvider) {
        this.crashlyticsProvider = crashlyticsProvider;
    }

    public static CrashlyticsReporterFactory create(dagger.internal.Provider<a_2> crashlyticsProvider) {
        return new CrashlyticsReporterFactory(crashlyticsProvider);
    }

    /**
     * The crashlytics instance is wrapped so AppComponent can fetch it when first needed, not at
     * construction.
     */
    public static AppComponent newInstance(dagger.Lazy<a_2> crashlytics) {
        return new AppComponent(crashlytics);
    }

    @Override
    public AppComponent get() {
        // d.b wraps the provider, so crashlyticsProvider.get is not called here.
        return newInstance(DoubleCheck.lazy(this.crashlyticsProvider));
    }
}
