package app.report.list;

import androidx.lifecycle.LiveData;

import dagger.MembersInjector;

import app.model.ThemeColors;

/**
 * Injects into SortBottomSheet despite its name, setting its theme flag and colors.
 */
public final class FavoriteStateMembersInjector implements MembersInjector<SortBottomSheet> {
    public static void injectEnabledLiveData(SortBottomSheet sortBottomSheet, LiveData<Boolean> enabledLiveData) {
        sortBottomSheet.isDarkTheme = enabledLiveData;
    }

    public static void injectStateDetails(SortBottomSheet sortBottomSheet, ThemeColors stateDetails) {
        sortBottomSheet.themeColors = stateDetails;
    }
}
