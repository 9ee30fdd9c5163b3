/*
 * Dagger factory that builds PinPreferences from one SharedPreferenceProvider provider. get()
 * resolves that provider at call time and passes the value to newInstance. Nothing is cached, so
 * every call creates a new PinPreferences.
 */
package app.filter2;

import com.zennetec.storage.SharedPreferenceProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PinPreferencesFactory implements Factory<PinPreferences> {
    private final Provider<SharedPreferenceProvider> sharedPreferenceProvider;

    public PinPreferencesFactory(Provider<SharedPreferenceProvider> sharedPreferenceProvider) {
        this.sharedPreferenceProvider = sharedPreferenceProvider;
    }

    public static PinPreferencesFactory create(
            Provider<SharedPreferenceProvider> sharedPreferenceProvider) {
        return new PinPreferencesFactory(sharedPreferenceProvider);
    }

    public static PinPreferences newInstance(SharedPreferenceProvider sharedPreferenceProvider) {
        return new PinPreferences(sharedPreferenceProvider);
    }

    /**
     * Scoping of the returned preferences is left to the graph that owns this factory.
     */
    @Override
    public PinPreferences get() {
        return newInstance(sharedPreferenceProvider.get());
    }
}
