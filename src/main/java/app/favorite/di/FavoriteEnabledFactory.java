package app.favorite.di;

import app.environment.MultiInstanceSwitchManager;

import ew.e_2;
import ew.k_2;

/**
 * This class will provide the boolean value indicating whether the favorite feature is
 * enabled.
 */
public final class FavoriteEnabledFactory implements e_2<Boolean> {
    private final k_2<MultiInstanceSwitchManager> settingsProvider;

    /**
     * Holds only the settings provider; the manager is fetched on each get, never cached here.
     */
    public FavoriteEnabledFactory(k_2<MultiInstanceSwitchManager> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static FavoriteEnabledFactory create(k_2<MultiInstanceSwitchManager> settingsProvider) {
        return new FavoriteEnabledFactory(settingsProvider);
    }

    /**
     * Static so callers can compute the flag without building a factory; the decision itself is
     * made by FavoriteChecker.
     */
    public static boolean isFavoriteEnabled(MultiInstanceSwitchManager settings) {
        return FavoriteChecker.INSTANCE.isFavoriteEnabled(settings);
    }

    /**
     * Each call re-reads the settings and returns a fresh answer.
     */
    @Override
    public Boolean get() {
        return isFavoriteEnabled(this.settingsProvider.get());
    }
}
