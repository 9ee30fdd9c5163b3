/*
 * Static setters that assign an EmptyStateViewFactory and the theme colors LiveData into fields of
 * an EmptyStateFragment, without checks; repeated calls overwrite.
 */
package custommap2;

import androidx.lifecycle.LiveData;

import app.ui3.EmptyStateViewFactory;

import app.model.ThemeColors;

public final class ItemMembersInjector {
    public static void injectEmptyStateViewFactory(
            EmptyStateFragment instance, EmptyStateViewFactory emptyStateViewFactory) {
        instance.emptyStateViewFactory = emptyStateViewFactory;
    }

    public static void injectThemeColorsLiveData(
            EmptyStateFragment instance, LiveData<ThemeColors> themeColorsLiveData) {
        instance.themeColorsLiveData = themeColorsLiveData;
    }
}
