/*
 * Exposes a one-off boolean for dagger. get() fetches a MultiInstanceSwitchManager and asks
 * FavoriteChecker.INSTANCE to decide, so the value reflects the settings only at lookup time.
 */
package app.favorite.di;

import app.environment.MultiInstanceSwitchManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * This class will provide the boolean value indicating whether the favorite feature is
 * enabled.
 */
public final class FavoriteEnabledFactory implements Factory<Boolean> {
    private final Provider<MultiInstanceSwitchManager> settingsProvider;

    public FavoriteEnabledFactory(Provider<MultiInstanceSwitchManager> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static FavoriteEnabledFactory create(Provider<MultiInstanceSwitchManager> settingsProvider) {
        return new FavoriteEnabledFactory(settingsProvider);
    }

    public static boolean isFavoriteEnabled(MultiInstanceSwitchManager settings) {
        return FavoriteChecker.INSTANCE.isFavoriteEnabled(settings);
    }

    @Override
    public Boolean get() {
        // The primitive result of isFavoriteEnabled is autoboxed into the Boolean that
        // Factory<Boolean> requires.
        return isFavoriteEnabled(this.settingsProvider.get());
    }
}
