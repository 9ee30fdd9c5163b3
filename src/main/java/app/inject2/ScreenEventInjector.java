package app.inject2;

import androidx.annotation.NonNull;

import dagger.MembersInjector;

import app.model.ThemeColorsLiveData;

/**
 * Writes themeColorsLiveData straight into the field; the instance must already exist.
 */
public final class ScreenEventInjector implements MembersInjector<KeyboardUtils2> {
  public static void injectEvents(@NonNull KeyboardUtils2 instance,
      ThemeColorsLiveData themeColorsLiveData) {
    instance.themeColorsLiveData = themeColorsLiveData;
  }
}
