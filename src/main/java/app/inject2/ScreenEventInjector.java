/*
 * Sets the theme colors field on a FirstDayOfWeekPreferencesViewModel after the view model has
 * been built. injectMembers resolves one ThemeColorsLiveData from the held provider on each call
 * and hands it to the static injectEvents, which ScreenViewModelProvider also calls directly.
 */
package app.inject2;

import javax.inject.Provider;

import androidx.annotation.NonNull;

import dagger.MembersInjector;

import app.model.ThemeColorsLiveData;

public final class ScreenEventInjector implements MembersInjector<FirstDayOfWeekPreferencesViewModel> {
  private final Provider<ThemeColorsLiveData> themeColorsLiveDataProvider;

  public ScreenEventInjector(Provider<ThemeColorsLiveData> themeColorsLiveDataProvider) {
    this.themeColorsLiveDataProvider = themeColorsLiveDataProvider;
  }

  public static ScreenEventInjector create(Provider<ThemeColorsLiveData> themeColorsLiveDataProvider) {
    return new ScreenEventInjector(themeColorsLiveDataProvider);
  }

  @Override
  public void injectMembers(FirstDayOfWeekPreferencesViewModel instance) {
    // A new provider get() runs on every call, so whether two view models share one
    // ThemeColorsLiveData depends only on how the provider is scoped.
    injectEvents(instance, themeColorsLiveDataProvider.get());
  }

  public static void injectEvents(@NonNull FirstDayOfWeekPreferencesViewModel instance,
      ThemeColorsLiveData themeColorsLiveData) {
    instance.themeColorsLiveData = themeColorsLiveData;
  }
}
