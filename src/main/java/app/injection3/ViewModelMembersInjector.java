package app.injection3;

import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import dagger.MembersInjector;
import geolocation.CallbackHandler;

/**
 * Each static method assigns one field on an already constructed fragment, and the parameter names
 * differ from the fields they fill.
 */
public final class ViewModelMembersInjector implements MembersInjector<HourPickerDialogFragment> {
  public static void injectCallbackHandler(HourPickerDialogFragment instance,
      CallbackHandler callbackHandler) {
    instance.geolocationPreferences = callbackHandler;
  }

  public static void injectBannerVisible(HourPickerDialogFragment instance,
      LiveData<Boolean> bannerVisible) {
    instance.darkMode = bannerVisible;
  }

  public static void injectSessionHandler(HourPickerDialogFragment instance,
      ThemeColors sessionHandler) {
    instance.themeColors = sessionHandler;
  }
}
