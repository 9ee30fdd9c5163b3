package app.filter2;

import com.zennetec.storage.SharedPreferenceProvider;

import ew.e_2;
import ew.k_2;

/**
 * Builds a PinPreferences over the shared-preference provider; each get() makes a new instance.
 */
public final class PinPreferencesFactory implements e_2<PinPreferences> {
    private final k_2<SharedPreferenceProvider> sharedPreferenceProvider;

    public PinPreferencesFactory(k_2<SharedPreferenceProvider> sharedPreferenceProvider) {
        this.sharedPreferenceProvider = sharedPreferenceProvider;
    }

    public static PinPreferencesFactory create(
            k_2<SharedPreferenceProvider> sharedPreferenceProvider) {
        return new PinPreferencesFactory(sharedPreferenceProvider);
    }

    /**
     * Wraps the given provider directly with no extra setup.
     */
    public static PinPreferences newInstance(SharedPreferenceProvider sharedPreferenceProvider) {
        return new PinPreferences(sharedPreferenceProvider);
    }

    @Override
    public PinPreferences get() {
        return newInstance(sharedPreferenceProvider.get());
    }
}
