/*
 * Sets SortBottomSheet fields directly: the LiveData<Boolean> goes into isDark and the ThemeColors
 * go into themeColors.
 */
package app.report.list;

import androidx.lifecycle.LiveData;


import app.model.ThemeColors;

public final class FavoriteStateMembersInjector {
    public static void injectEnabledLiveData(SortBottomSheet sortBottomSheet, LiveData<Boolean> enabledLiveData) {
        sortBottomSheet.isDark = enabledLiveData;
    }

    public static void injectStateDetails(SortBottomSheet sortBottomSheet, ThemeColors stateDetails) {
        sortBottomSheet.themeColors = stateDetails;
    }
}
