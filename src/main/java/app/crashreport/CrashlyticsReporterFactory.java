package app.crashreport;

import com.google.firebase.crashlytics.a_2;

import ew.d;

public final class CrashlyticsReporterFactory implements ew.e_2<AppComponent> {
    private final ew.k_2<a_2> crashlyticsProvider;
    public CrashlyticsReporterFactory(ew.k_2<a_2> crashlyticsProvider) {
        this.crashlyticsProvider = crashlyticsProvider;
    }

    public static CrashlyticsReporterFactory create(ew.k_2<a_2> crashlyticsProvider) {
        return new CrashlyticsReporterFactory(crashlyticsProvider);
    }

    /**
     * The crashlytics instance is wrapped so AppComponent can fetch it when first needed, not at
     * construction.
     */
    public static AppComponent newInstance(cw.a_2<a_2> crashlytics) {
        return new AppComponent(crashlytics);
    }

    @Override
    public AppComponent get() {
        // d.b wraps the provider, so crashlyticsProvider.get is not called here.
        return newInstance(d.b(this.crashlyticsProvider));
    }
}
