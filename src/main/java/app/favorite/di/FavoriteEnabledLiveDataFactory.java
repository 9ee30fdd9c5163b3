/*
 * Provides a LiveData<Boolean> form of the favorite check for dagger, so observers can react to
 * changes instead of reading a single snapshot. get() resolves the settings manager and delegates
 * to FavoriteChecker.INSTANCE.
 */
package app.favorite.di;

import androidx.lifecycle.LiveData;

import app.environment.MultiInstanceSwitchManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * This class will provide an LiveData of type boolean indicating whether favorite feature is currently
 * enabled or not.
 */
public final class FavoriteEnabledLiveDataFactory implements Factory<LiveData<Boolean>> {
    private final Provider<MultiInstanceSwitchManager> settingsProvider;

    public FavoriteEnabledLiveDataFactory(Provider<MultiInstanceSwitchManager> settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public static FavoriteEnabledLiveDataFactory create(Provider<MultiInstanceSwitchManager> settingsProvider) {
        return new FavoriteEnabledLiveDataFactory(settingsProvider);
    }

    public static LiveData<Boolean> favoriteEnabledLiveData(MultiInstanceSwitchManager settings) {
        // A null LiveData from FavoriteChecker throws here, rather than later when a fragment
        // calls observe on it.
        return Preconditions.checkNotNullFromProvides(FavoriteChecker.INSTANCE.favoriteEnabledLiveData(settings));
    }

    @Override
    public LiveData<Boolean> get() {
        return favoriteEnabledLiveData(this.settingsProvider.get());
    }
}
