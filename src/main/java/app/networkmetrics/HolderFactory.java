package app.networkmetrics;

import com.zennetec.mobilesky.utils.AppPreferenceManager;

import dagger.internal.Provider;

/**
 * Builds a new Holder on every get, from the AppPreferenceManager supplied at that moment.
 */
public final class HolderFactory implements dagger.internal.Factory<Holder> {
    private final Provider<AppPreferenceManager> appPreferenceManager;

    public HolderFactory(Provider<AppPreferenceManager> appPreferenceManager) {
        this.appPreferenceManager = appPreferenceManager;
    }

    public static HolderFactory create(Provider<AppPreferenceManager> appPreferenceManager) {
        return new HolderFactory(appPreferenceManager);
    }

    public static Holder newInstance(AppPreferenceManager appPreferenceManager) {
        return new Holder(appPreferenceManager);
    }

    @Override
    public Holder get() {
        // The preference manager is resolved here on each call, so it is never read at
        // construction.
        return newInstance(appPreferenceManager.get());
    }
}
