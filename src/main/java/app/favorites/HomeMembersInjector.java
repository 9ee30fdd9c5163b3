package app.favorites;

import androidx.lifecycle.LiveData;

import com.zennetec.storage.BannerPreferenceManager;


import app.model.ThemeColors;

/**
 * Field injectors for HomeViewModel (the dismiss-time picker). themeColors here is a plain value, not LiveData, so later
 * theme changes are not seen through it.
 */
public final class HomeMembersInjector {
  public static void injectHideState(HomeViewModel instance, LiveData<Boolean> hideState) {
    instance.isDark = hideState;
  }

  public static void injectBannerPreferenceManager(HomeViewModel instance,
      BannerPreferenceManager bannerPreferenceManager) {
    instance.preferences = bannerPreferenceManager;
  }

  public static void injectThemeColors(HomeViewModel instance, ThemeColors themeColors) {
    instance.themeColors = themeColors;
  }
}
