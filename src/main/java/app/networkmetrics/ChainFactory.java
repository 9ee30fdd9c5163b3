package app.networkmetrics;

import dagger.internal.Provider;

import app.session.RefreshController;

import app.model.ThemeColorsLiveData;

/**
 * Builds a new Chain on every get; nothing is cached between calls.
 */
public final class ChainFactory implements dagger.internal.Factory<Chain> {
    private final Provider<RefreshController> refreshController;
    private final Provider<ThemeColorsLiveData> themeColors;

    public ChainFactory(Provider<RefreshController> refreshController, Provider<ThemeColorsLiveData> themeColors) {
        this.refreshController = refreshController;
        this.themeColors = themeColors;
    }

    public static ChainFactory create(Provider<RefreshController> refreshController, Provider<ThemeColorsLiveData> themeColors) {
        return new ChainFactory(refreshController, themeColors);
    }

    /**
     * Takes the refresh controller provider itself, not a resolved controller.
     */
    public static Chain newInstance(javax.inject.Provider<RefreshController> refreshController, ThemeColorsLiveData themeColors) {
        return new Chain(refreshController, themeColors);
    }

    @Override
    public Chain get() {
        // Only the theme colours are resolved now; the refresh controller field is passed as is,
        // so it is not resolved here.
        return newInstance(refreshController, themeColors.get());
    }
}
