package app.networkmetrics;

import ew.k_2;

import app.session.RefreshController;

import app.model.ThemeColorsLiveData;

/**
 * Builds a new Chain on every get; nothing is cached between calls.
 */
public final class ChainFactory implements ew.e_2<Chain> {
    private final k_2<RefreshController> refreshController;
    private final k_2<ThemeColorsLiveData> themeColors;

    public ChainFactory(k_2<RefreshController> refreshController, k_2<ThemeColorsLiveData> themeColors) {
        this.refreshController = refreshController;
        this.themeColors = themeColors;
    }

    public static ChainFactory create(k_2<RefreshController> refreshController, k_2<ThemeColorsLiveData> themeColors) {
        return new ChainFactory(refreshController, themeColors);
    }

    /**
     * Takes the refresh controller provider itself, not a resolved controller.
     */
    public static Chain newInstance(vx.b<RefreshController> refreshController, ThemeColorsLiveData themeColors) {
        return new Chain(refreshController, themeColors);
    }

    @Override
    public Chain get() {
        // Only the theme colours are resolved now; the refresh controller field is passed as is,
        // so it is not resolved here.
        return newInstance(refreshController, themeColors.get());
    }
}
