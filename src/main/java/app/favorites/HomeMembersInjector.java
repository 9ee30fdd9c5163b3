package app.favorites;

import androidx.lifecycle.LiveData;

import com.zennetec.storage.BannerPreferenceManager;


import app.model.ThemeColors;

/**
 * Field injectors for HideableFragment. themeColors here is a plain value, not LiveData, so later
 * theme changes are not seen through it.
 */
public final class HomeMembersInjector {
  public static void injectHideState(HideableFragment instance, LiveData<Boolean> hideState) {
    instance.hideState = hideState;
  }

  public static void injectBannerPreferenceManager(HideableFragment instance,
      BannerPreferenceManager bannerPreferenceManager) {
    instance.bannerPreferenceManager = bannerPreferenceManager;
  }

  public static void injectThemeColors(HideableFragment instance, ThemeColors themeColors) {
    instance.themeColors = themeColors;
  }
}
