/*
 * Supplies DeepRefreshSnackbarCallbacks objects to a Dagger graph. create stores two providers,
 * and get resolves the theme colors and calls newInstance, which runs the constructor. The refresh
 * controller is treated differently: its provider is handed on unresolved, so get does not look it
 * up.
 */
package app.networkmetrics;

import dagger.internal.Provider;

import app.session.RefreshController;

import app.model.ThemeColorsLiveData;

/**
 * Builds a new DeepRefreshSnackbarCallbacks on every get; nothing is cached between calls.
 */
public final class ChainFactory implements dagger.internal.Factory<DeepRefreshSnackbarCallbacks> {
    private final Provider<RefreshController> refreshController;
    private final Provider<ThemeColorsLiveData> themeColors;

    public ChainFactory(Provider<RefreshController> refreshController, Provider<ThemeColorsLiveData> themeColors) {
        this.refreshController = refreshController;
        this.themeColors = themeColors;
    }

    public static ChainFactory create(Provider<RefreshController> refreshController, Provider<ThemeColorsLiveData> themeColors) {
        return new ChainFactory(refreshController, themeColors);
    }

    public static DeepRefreshSnackbarCallbacks newInstance(javax.inject.Provider<RefreshController> refreshController, ThemeColorsLiveData themeColors) {
        return new DeepRefreshSnackbarCallbacks(refreshController, themeColors);
    }

    @Override
    public DeepRefreshSnackbarCallbacks get() {
        // themeColors.get() runs on each call, while refreshController goes in as the provider
        // object itself.
        return newInstance(refreshController, themeColors.get());
    }
}
