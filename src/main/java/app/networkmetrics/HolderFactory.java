package app.networkmetrics;

import com.zennetec.mobilesky.utils.AppPreferenceManager;

import ew.k_2;

/**
 * Builds a new Holder on every get, from the AppPreferenceManager supplied at that moment.
 */
public final class HolderFactory implements ew.e_2<Holder> {
    private final k_2<AppPreferenceManager> appPreferenceManager;

    public HolderFactory(k_2<AppPreferenceManager> appPreferenceManager) {
        this.appPreferenceManager = appPreferenceManager;
    }

    public static HolderFactory create(k_2<AppPreferenceManager> appPreferenceManager) {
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
