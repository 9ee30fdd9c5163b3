package app.favorite.di;

import androidx.lifecycle.LiveData;

import app.environment.MultiInstanceSwitchManager;

import ew.e_2;
import ew.j;
import ew.k_2;

/**
 * This class will provide an LiveData of type boolean indicating whether favorite feature is currently
 * enabled or not.
 */
public final class FavoriteEnabledLiveDataFactory implements e_2<LiveData<Boolean>> {
    private final k_2<MultiInstanceSwitchManager> settingsProvider;

    public FavoriteEnabledLiveDataFactory(k_2<MultiInstanceSwitchManager> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static FavoriteEnabledLiveDataFactory create(k_2<MultiInstanceSwitchManager> settingsProvider) {
        return new FavoriteEnabledLiveDataFactory(settingsProvider);
    }

    /**
     * The LiveData from FavoriteChecker is passed through j.f before being returned, so callers
     * receive that result rather than the raw value.
     */
    public static LiveData<Boolean> favoriteEnabledLiveData(MultiInstanceSwitchManager settings) {
        return j.f(FavoriteChecker.INSTANCE.favoriteEnabledLiveData(settings));
    }

    @Override
    public LiveData<Boolean> get() {
        return favoriteEnabledLiveData(this.settingsProvider.get());
    }
}
